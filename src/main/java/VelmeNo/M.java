/*
 * Holds a shared static GameScreen value and a helper that returns a transposed copy of a 2D int
 * array.
 */
package VelmeNo;

public class M {

    static int GameScreen;

    static int[][] transpose(int[][] level) {
        int[][] board = new int[level[0].length][level.length];
        for (int i = 0; i < level.length; i++) {
            for (int j = 0; j < level[i].length; j++) {
                board[j][i] = level[i][j];
            }
        }
        return board;
    }
}
