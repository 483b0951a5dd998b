/*
 * MIDlet entry point: shows the main canvas, runs it on its own thread, and interrupts that thread
 * on destroy.
 */
package VelmeNo;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class VelmeNo_2 extends MIDlet {

    main mCanvas;
    Thread mThread;

    public void startApp() {
        // This guard stops a resume from creating a second canvas thread.
        if (mCanvas == null) {
            mCanvas = new main(this);
            mThread = new Thread(mCanvas);
            mThread.start();
        }
        Display.getDisplay(this).setCurrent(mCanvas);
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
        if (mThread != null) {
            mThread.interrupt();
        }
    }
}
