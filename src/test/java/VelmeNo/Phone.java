package VelmeNo;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

// Runs the MIDlet VelmeNo.VelmeNo_2 in MicroEmulator's headless phone and drives it as a user does.
class Phone {

    /**
     * Raw negative key codes, sent as the emulated device sends arrows, fire and soft keys.
     */
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;

    main game;

    // a new phone with a fresh record store
    Phone() {
        this(320);
    }

    // the same on a screen of another height
    Phone(int height) {
        // The record store lives in memory, so each new Phone starts with no progress; tap() works
        // out its positions on this 240-pixel-wide screen.
        Headless.main(new String[] {"--usesystemclassloader", "--rms", "memory", "--resizableDevice", "240", "" + height, "VelmeNo.VelmeNo_2"});
        attach();
    }

    // starts the game again on the same phone and record store, once the MIDlet has ended
    void restart() throws Exception {
        // Common keeps its instance in a private static field, reached here by reflection.
        Field instance = Common.class.getDeclaredField("instance");
        instance.setAccessible(true);
        ((Common) instance.get(null)).initMIDlet(true);
        attach();
    }

    void attach() {
        // A different canvas is required, so after a restart this does not return on the ended
        // MIDlet's canvas; on the first call game is null.
        waitUntil("the game's canvas is shown", () -> display().getCurrent() instanceof main && display().getCurrent() != game);
        game = (main) display().getCurrent();
    }

    // saves the level as open, as clearing the level before it does, and starts the game again
    void open(int level) throws Exception {
        // This is written before stopping, so the restarted MIDlet reads it from the same record
        // store.
        game.db.Updat_Level("" + level);
        stop();
        restart();
    }

    void stop() {
        ((VelmeNo_2) game.mid).destroyApp(true);
    }

    DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    // one display for the press, the release and the wait, even when the press ends the MIDlet
    void key(int code) {
        DisplayAccess display = display();
        display.keyPressed(code);
        display.keyReleased(code);
        handled(display);
    }

    void touch(int x, int y) {
        DisplayAccess display = display();
        display.pointerPressed(x, y);
        display.pointerReleased(x, y);
        handled(display);
    }

    // the phone hands its input to the game in turn: waits until it has handled what was sent
    void handled(DisplayAccess display) {
        AtomicBoolean done = new AtomicBoolean();
        // callSerially runs after the events queued before it, so done means the press and release
        // were handled.
        display.getDisplay().callSerially(() -> done.set(true));
        // The second test ends the wait when the input ended the MIDlet, whose queue may never run
        // the callback.
        waitUntil("the input is handled", () -> done.get() || MIDletBridge.getCurrentMIDlet() != game.mid);
    }

    void waitUntil(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            // The failure names the screen the game was on.
            assertTrue("timed out waiting until " + what + " (screen " + M.GameScreen + ")", System.currentTimeMillis() < end);
            LockSupport.parkNanos(1000000);
        }
    }

    void screen(int screen) {
        waitUntil("screen " + screen, () -> M.GameScreen == screen);
    }

    // splash and start ad, then the right soft key to the main menu
    void menu() {
        screen(15);
        key(SOFT_RIGHT);
        screen(1);
    }

    // from the main menu: Play, the arrows to the level, fire; returns once the birds have dropped in
    void play(int level) {
        key(FIRE);
        screen(2);
        // From level 1, for example, level 3 takes two presses.
        for (int i = 1; i < level; i++) {
            key(RIGHT);
        }
        waitUntil("level " + level + " is chosen", () -> game.Level == level);
        key(FIRE);
        screen(3);
        frames(2);
    }

    void frames(int n) {
        int start = game.mGame.imgcount;
        waitUntil(n + " frames", () -> game.mGame.imgcount >= start + n);
    }

    // touches the bird at column i, row j and waits until its ghosts have all landed
    void tap(int i, int j) {
        // Nests are 44 px apart from x 35 and 45 px apart from y 50, so (4,2) is touched at
        // (211,140).
        touch(44 * i + 35, 45 * j + 50);
        settle();
    }

    void settle() {
        waitUntil("the ghosts have landed", () -> {
            gameplay g = game.mGame;
            for (int i = 0; i < g.Xsize; i++) {
                for (int j = 0; j < g.Ysize; j++) {
                    // A ghost in flight sets one of these flags; the board has settled when none
                    // are set.
                    if (g.is_Left[i][j] || g.is_Right[i][j] || g.is_UP[i][j] || g.is_Down[i][j]) {
                        return false;
                    }
                }
            }
            return true;
        });
        frames(2);
    }

    int bird(int i, int j) {
        // As the tests read it: -1 empty, 0 red, 1 yellow.
        return game.mGame.bubble_state_check[i][j];
    }
}
