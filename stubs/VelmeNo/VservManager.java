package VelmeNo;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

// Stand-in for the Vserv ad SDK's VservManager, which can't be had here:
// it shows no ad and ends the MIDlet the way a MIDlet ends.
public class VservManager {

    MIDlet mid;

    public VservManager(MIDlet mid, Hashtable configHashTable) {
        this.mid = mid;
    }

    public void showAtEnd() {
        mid.notifyDestroyed();
    }
}
