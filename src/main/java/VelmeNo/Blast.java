/*
 * Declares an empty public class with no fields or methods.
 */
package VelmeNo;

public class Blast {
}
