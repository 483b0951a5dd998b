/*
 * Holds a single integer, ballAni, set once by the constructor.
 */
package VelmeNo;

public class Ball {

    int ballAni;

    public Ball(int ballAni) {
        this.ballAni = ballAni;
    }
}
