/*
 * Drives the bird game through Phone by cursor keys and touches, then checks the board, score,
 * touch counts and sounds after each move. The field initializer gives each test a fresh Phone,
 * and its MIDlet is destroyed after the test. Board cells are read with bird(column, row); the
 * tests take 1 as yellow, 0 as red and -1 as empty. A blast sends out ghosts that step birds down.
 * listenToSounds swaps every Player in the game's soundplay array for a proxy, so a test can see
 * which sound indexes were started.
 */
package VelmeNo;

import static VelmeNo.Phone.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.Vector;

import javax.microedition.media.Player;

import org.junit.After;
import org.junit.Test;

public class GameTest {

    Phone phone = new Phone();

    @After
    public void stop() {
        phone.stop();
    }

    // players that note which sound was started
    Vector listenToSounds() {
        // The proxies below fill this in the order the starts happen; tests read it with contains
        // or isEmpty.
        final Vector started = new Vector();
        for (int i = 0; i < phone.game.soundplay.length; i++) {
            // Copied to a final local so each lambda keeps its own slot index rather than the loop
            // counter.
            final int sound = i;
            // The handler records only start calls, by slot index, and returns null for every
            // call, so no audio plays.
            phone.game.soundplay[i] = (Player) Proxy.newProxyInstance(Player.class.getClassLoader(), new Class[] {Player.class},
                    (proxy, method, args) -> {
                        if (method.getName().equals("start")) {
                            started.addElement(new Integer(sound));
                        }
                        return null;
                    });
        }
        return started;
    }

    @Test
    public void cursorAndTouchTapBirdsAndBlastsChain() throws Exception {
        // open restarts the MIDlet, which attaches a new game, so the sound proxies must be
        // installed after it; installed earlier, they would sit in the discarded game.
        phone.open(2);
        Vector started = listenToSounds();
        phone.menu();
        phone.play(2);
        assertEquals(2, phone.game.TouchLeft);
        // Three RIGHTs move the cursor from column 0 to column 3 on row 0, where FIRE blasts.
        phone.key(RIGHT);
        phone.key(RIGHT);
        phone.key(RIGHT);
        phone.key(FIRE);
        // key only waits until the input is handled, so settle waits for every ghost to land
        // before the board is read.
        phone.settle();
        assertEquals(1, phone.game.TouchLeft);
        assertEquals("the cursor blasted the red bird at (3,0)", -1, phone.bird(3, 0));
        assertEquals("whose ghosts stepped both yellow birds down", 0, phone.bird(0, 0) + phone.bird(4, 0));
        assertTrue("blasts play birdblast.wav", started.contains(new Integer(0)));
        // Tapping the bird at (0,0), now red, spends the last touch, and its chain clears the
        // board, so screen 9 follows.
        phone.tap(0, 0);
        assertEquals("the ghost's blasts at (4,0), (4,1) and (4,4) score", 3, phone.game.score);
        assertEquals(0, phone.game.TouchLeft);
        // YouTouch counts the touches used: both of level 2's touches.
        assertEquals(2, phone.game.YouTouch);
        phone.screen(9);
    }

    @Test
    public void aGhostStepsABirdDownAndStopsThere() {
        phone.menu();
        phone.play(1);
        phone.tap(0, 2);
        assertEquals("the ghost blasted the red bird at (3,2)", 1, phone.game.score);
        assertEquals(-1, phone.bird(3, 2));
        assertEquals("its ghost stepped the yellow bird down to red", 0, phone.bird(4, 2));
        assertEquals("and went no further", 0, phone.bird(4, 4));
    }

    @Test
    public void aTapOnAnEmptyNestCostsNoTouch() throws Exception {
        phone.open(3);
        phone.menu();
        phone.play(3);
        // Level 3 has no bird at (0,0), so the count stays at its starting 4.
        phone.tap(0, 0);
        assertEquals(4, phone.game.TouchLeft);
        phone.tap(4, 0);
        assertEquals(3, phone.game.TouchLeft);
        assertEquals("a tapped yellow bird steps down to red", 0, phone.bird(4, 0));
    }

    @Test
    public void soundOffKeepsBlastsQuiet() {
        Vector started = listenToSounds();
        phone.menu();
        phone.key(DOWN);
        phone.key(FIRE);
        phone.screen(14);
        phone.key(FIRE);
        phone.waitUntil("sound is off", () -> phone.game.sound == 1);
        phone.key(SOFT_RIGHT);
        phone.screen(1);
        phone.play(1);
        // With sound off, this single tap clears level 1 and reaches screen 9 without recording
        // any start.
        phone.tap(3, 2);
        phone.screen(9);
        assertTrue(started.isEmpty());
    }

    @Test
    public void spentTouchesWithBirdsLeftEndTheGameAndReplayRestartsIt() {
        phone.menu();
        phone.play(1);
        // Four RIGHTs and two DOWNs put the cursor on the yellow bird at (4,2); firing spends
        // level 1's only touch while birds remain, which gives screen 8.
        for (int i = 0; i < 4; i++) {
            phone.key(RIGHT);
        }
        phone.key(DOWN);
        phone.key(DOWN);
        phone.key(FIRE);
        phone.screen(8);
        assertEquals(0, phone.game.TouchLeft);
        phone.key(FIRE);
        phone.screen(3);
        phone.frames(2);
        assertEquals("the same level again", 1, phone.game.mGame.tempLe);
        assertEquals(1, phone.game.TouchLeft);
        assertEquals(1, phone.bird(4, 2));
        phone.tap(4, 4);
        phone.screen(8);
        phone.touch(200, 265);
        phone.screen(1);
    }

    @Test
    public void pauseResumesReplaysOrLeaves() throws Exception {
        phone.open(3);
        phone.menu();
        phone.play(3);
        phone.tap(4, 0);
        // The right soft key and the touch at (225,305) both pause to screen 6; RIGHT then FIRE
        // and the touch at (120,268) both resume.
        phone.key(SOFT_RIGHT);
        phone.screen(6);
        phone.key(RIGHT);
        phone.key(FIRE);
        phone.screen(3);
        phone.touch(225, 305);
        phone.screen(6);
        phone.touch(120, 268);
        phone.screen(3);
        assertEquals("resume keeps the board", 0, phone.bird(4, 0));
        phone.key(SOFT_RIGHT);
        phone.screen(6);
        // FIRE on the first pause choice replays the level, restoring the yellow bird and all 4
        // touches.
        phone.key(FIRE);
        phone.screen(3);
        phone.frames(2);
        assertEquals("replay restores it", 1, phone.bird(4, 0));
        assertEquals(4, phone.game.TouchLeft);
        phone.tap(4, 0);
        phone.touch(225, 305);
        phone.screen(6);
        phone.touch(40, 265);
        phone.screen(3);
        assertEquals("the replay button too", 4, phone.game.TouchLeft);
        phone.key(SOFT_RIGHT);
        phone.screen(6);
        phone.key(LEFT);
        phone.key(FIRE);
        phone.screen(1);
    }
}
