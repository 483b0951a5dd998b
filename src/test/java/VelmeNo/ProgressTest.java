/*
 * Checks that clearing levels saves progress in the game's record store, replaying known winning
 * taps from solutions.txt through Phone. The saved open level and total score are read back with
 * db.READ_LEVEL and db.READ_Score. Each test starts a fresh Phone and destroys its MIDlet
 * afterwards.
 */
package VelmeNo;

import static VelmeNo.Phone.*;
import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.After;
import org.junit.Test;

public class ProgressTest {

    Phone phone = new Phone();

    @After
    public void stop() {
        phone.stop();
    }

    // taps the winning sequence kept for the level in solutions.txt, one line a level, each tap "column,row"
    void solve(int level) throws Exception {
        // Reads from the top on every call and skips level - 1 lines; if the line is missing,
        // readLine returns null and split throws NullPointerException.
        BufferedReader solutions = new BufferedReader(new InputStreamReader(getClass().getResourceAsStream("solutions.txt")));
        for (int i = 1; i < level; i++) {
            solutions.readLine();
        }
        String[] taps = solutions.readLine().split(" ");
        for (int i = 0; i < taps.length; i++) {
            // Each tap is read from its first and third characters, so only single-digit columns
            // and rows work; for example, "4,2" gives tap(4, 2).
            phone.tap(taps[i].charAt(0) - '0', taps[i].charAt(2) - '0');
        }
    }

    @Test
    public void everyLevelCanBeClearedWithinItsTouches() throws Exception {
        phone.menu();
        phone.play(1);
        for (int level = 1; level < 30; level++) {
            solve(level);
            phone.screen(9);
            assertEquals(level, phone.game.mGame.tempLe);
            // On level-complete screen 9, this touch goes on to the next level, which the next
            // loop pass solves.
            phone.touch(120, 268);
            phone.screen(3);
            phone.frames(2);
        }
        solve(30);
        phone.screen(11);
    }

    @Test
    public void levelCompleteOpensTheNextLevelAndAddsTheScore() throws Exception {
        phone.menu();
        phone.play(1);
        solve(1);
        phone.screen(9);
        assertEquals(2, phone.game.LevleOpen);
        assertEquals(3, phone.game.db.READ_Score());
        assertEquals(1, phone.game.YouTouch);
        // This touch replays level 1 rather than going on.
        phone.touch(40, 265);
        phone.screen(3);
        phone.frames(2);
        solve(1);
        phone.screen(9);
        assertEquals("replaying an open level keeps the open level", 2, phone.game.db.READ_LEVEL());
        assertEquals("and adds its score again", 6, phone.game.db.READ_Score());
        phone.key(RIGHT);
        phone.touch(120, 268);
        phone.screen(3);
        assertEquals(2, phone.game.mGame.tempLe);
    }

    @Test
    public void progressSurvivesARestart() throws Exception {
        phone.menu();
        phone.play(1);
        solve(1);
        phone.screen(9);
        // Goes from screen 9 to the menu, where UP wraps to Exit and the exit ad's right soft key
        // ends the MIDlet, so restart can begin again on the same in-memory record store.
        phone.touch(200, 265);
        phone.screen(1);
        phone.key(UP);
        phone.key(FIRE);
        phone.key(SOFT_RIGHT);
        phone.stop();
        phone.restart();
        assertEquals(2, phone.game.LevleOpen);
        assertEquals(3, phone.game.db.READ_Score());
        phone.menu();
        phone.play(2);
    }

    @Test
    public void lastLevelCongratulatesAndResetsTheTotal() throws Exception {
        phone.open(30);
        phone.menu();
        phone.play(30);
        solve(30);
        phone.screen(11);
        assertEquals(31, phone.game.db.READ_LEVEL());
        assertEquals(phone.game.score, phone.game.db.READ_Score());
        // The left soft key here, and the touch at (30,305) later, reset the saved total to 0 on
        // screen 11.
        phone.key(SOFT_LEFT);
        assertEquals(0, phone.game.db.READ_Score());
        phone.key(FIRE);
        phone.screen(1);
        phone.play(30);
        solve(30);
        phone.screen(11);
        phone.touch(30, 305);
        assertEquals(0, phone.game.db.READ_Score());
        phone.touch(210, 305);
        phone.screen(1);
    }
}
