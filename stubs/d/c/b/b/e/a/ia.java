package d.c.b.b.e.a;

import android.os.RemoteException;

/** Stand-in for the ad SDK (not rebuilt; see README): an interstitial's manager; e, the loaded ad, stays null. */
public class ia {
    public Loaded e;

    public interface Loaded {
        boolean H0() throws RemoteException;
    }
}
