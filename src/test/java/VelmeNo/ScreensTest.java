/*
 * Walks the screens outside play: splash and start ad, main menu, level select, settings and its
 * two sub-screens, and the exit ad. After each key or touch, it checks which screen M.GameScreen
 * holds. Selections are read from the game fields sel, Level, levelscreen and sound.
 * platformRequest calls are seen through MicroEmulator's Message listener, and one test builds a
 * second Phone with a taller screen to check touch bounds.
 */
package VelmeNo;

import static VelmeNo.Phone.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.After;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.ui.Message;

public class ScreensTest {

    Phone phone = new Phone();

    @After
    public void stop() {
        phone.stop();
    }

    @Test
    public void startGoesFromSplashThroughTheStartAdToTheMenu() {
        phone.screen(15);
        assertTrue("the splash was shown first", phone.game.count > 100);
        // On the start ad, the touch at (210,305) acts as the right soft key.
        phone.touch(210, 305);
        phone.screen(1);
        assertTrue("the second splash was shown", phone.game.count > 150);
    }

    @Test
    public void menuMovesTheHighlightAndPicksByFireOrTouch() {
        phone.menu();
        phone.key(DOWN);
        phone.key(DOWN);
        phone.key(DOWN);
        phone.waitUntil("Exit is highlighted", () -> phone.game.sel == 4);
        // DOWN from Exit (sel 4) wraps to Play (sel 1), and three UPs from Play step through 4 and
        // 3 to Settings at 2.
        phone.key(DOWN);
        phone.waitUntil("the highlight wraps to Play", () -> phone.game.sel == 1);
        phone.key(UP);
        phone.key(UP);
        phone.key(UP);
        phone.waitUntil("Settings is highlighted", () -> phone.game.sel == 2);
        phone.key(FIRE);
        phone.screen(14);
        phone.key(SOFT_RIGHT);
        phone.screen(1);
        // A touch at (120,70) picks Play, the first menu item.
        phone.touch(120, 70);
        phone.screen(2);
        phone.key(FIRE);
        phone.screen(3);
    }

    @Test
    public void levelSelectOpensOnlySavedLevelsAndFlipsPages() throws Exception {
        phone.menu();
        phone.key(FIRE);
        phone.screen(2);
        assertEquals(1, phone.game.LevleOpen);
        // Only level 1 is open, so RIGHT to level 2 followed by FIRE stays on screen 2; DOWN then
        // moves two levels, from 2 to 4.
        phone.key(RIGHT);
        phone.key(FIRE);
        phone.key(DOWN);
        phone.waitUntil("the arrows reach level 4", () -> phone.game.Level == 4);
        assertEquals("a locked level does not start", 2, M.GameScreen);
        // Three RIGHTs reach level 7, which sits on the second page, since a page holds six
        // levels.
        phone.key(RIGHT);
        phone.key(RIGHT);
        phone.key(RIGHT);
        phone.waitUntil("level 7 turns the page", () -> phone.game.levelscreen == 1);
        phone.touch(120, 10);
        phone.waitUntil("the page-up arrow turns back", () -> phone.game.levelscreen == 0);
        phone.touch(120, 310);
        phone.waitUntil("the page-down arrow turns on", () -> phone.game.levelscreen == 1);
        phone.touch(120, 10);
        // A touch on locked level 2 selects it but does not start it; the touch at (210,305) then
        // returns to the menu.
        phone.touch(160, 60);
        phone.touch(210, 305);
        phone.screen(1);
        assertEquals("a touch on locked level 2 does not start it", 2, phone.game.Level);
        phone.touch(120, 70);
        phone.screen(2);
        phone.key(SOFT_RIGHT);
        phone.screen(1);
        phone.touch(120, 70);
        phone.screen(2);
        phone.touch(70, 60);
        phone.screen(3);
        assertEquals(1, phone.game.mGame.tempLe);
        phone.stop();
        // A 400-pixel-high screen with level 7 open checks that a touch below the six nests is
        // ignored.
        phone = new Phone(400);
        phone.open(7);
        phone.menu();
        phone.touch(120, 70);
        phone.screen(2);
        phone.touch(70, 350);
        assertEquals("a touch below the six nests of a taller screen starts no level", 2, M.GameScreen);
        assertEquals(1, phone.game.Level);
    }

    @Test
    public void settingsToggleSoundAndOpenHelpAndAbout() {
        phone.menu();
        phone.key(DOWN);
        phone.key(FIRE);
        phone.screen(14);
        // FIRE on the first settings item sets sound to 1, which is off; a touch on the same item
        // sets it back to 0.
        phone.key(FIRE);
        phone.waitUntil("sound is off", () -> phone.game.sound == 1);
        phone.touch(120, 70);
        phone.waitUntil("a touch turns sound on", () -> phone.game.sound == 0);
        phone.key(DOWN);
        phone.key(DOWN);
        phone.key(FIRE);
        phone.screen(7);
        phone.key(FIRE);
        phone.screen(14);
        phone.key(DOWN);
        phone.key(DOWN);
        phone.key(FIRE);
        phone.screen(4);
        phone.touch(210, 305);
        phone.screen(14);
        phone.touch(120, 120);
        phone.screen(7);
        phone.key(SOFT_RIGHT);
        phone.screen(14);
        phone.key(SOFT_RIGHT);
        phone.screen(1);
    }

    @Test
    public void moreGamesAsksThePhoneForTheStore() {
        final Vector requests = new Vector();
        // MicroEmulator reports each platformRequest as a message, and this listener keeps the
        // message text.
        Message.addListener((level, title, text, throwable) -> requests.addElement(text));
        phone.screen(15);
        // A touch on the start ad makes the first request; More Games, third in the menu, makes
        // the second.
        phone.touch(120, 160);
        phone.waitUntil("the ad's touch reaches platformRequest", () -> requests.size() == 1);
        phone.key(SOFT_RIGHT);
        phone.screen(1);
        phone.key(DOWN);
        phone.key(DOWN);
        phone.key(FIRE);
        phone.waitUntil("More Games reaches platformRequest", () -> requests.size() == 2);
        assertTrue((String) requests.elementAt(1), ((String) requests.elementAt(1)).endsWith("http://store.ovi.com/publisher/Sample%20Studio/"));
    }

    @Test
    public void exitEndsTheMidletThroughTheExitAd() {
        phone.menu();
        // UP from Play wraps to Exit; on exit ad screen 16, the right soft key ends the MIDlet.
        phone.key(UP);
        phone.key(FIRE);
        phone.screen(16);
        phone.key(SOFT_RIGHT);
        phone.waitUntil("the MIDlet ends", () -> MIDletBridge.getCurrentMIDlet() != phone.game.mid);
        // An ended MIDlet can no longer be driven, so a new Phone repeats the exit by touches.
        phone.stop();
        phone = new Phone();
        phone.menu();
        phone.touch(120, 220);
        phone.screen(16);
        phone.touch(210, 305);
        phone.waitUntil("the MIDlet ends", () -> MIDletBridge.getCurrentMIDlet() != phone.game.mid);
    }
}
