/*
 * Restarts the tunnel by calling j3.c0 with the profile values held in j3's static fields, and
 * retries only while that call throws RemoteException. ConnectTest builds one and hands it to
 * DelayedStarter together with a context.
 */
package app.res;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import d.c.b.b.f.b.j3;

/**
 * Starts the VPN connection again with the last profile that the VPN library was handed.
 */
public class ConnectionHelper {

    /**
     * Tries the start up to attempts times; it stops at the first that the library takes.
     */
    public void start(Context context, int attempts) {
        // With zero or fewer attempts no call is made. If every attempt throws, the method returns
        // quietly and leaves only the warnings in the log.
        for (int i = 0; i < attempts; i++) {
            try {
                j3.c0(context, j3.config, j3.name, j3.user, j3.pass);
                return;
            } catch (RemoteException e) {
                Log.w("ConnectionHelper", "start attempt " + (i + 1) + " failed", e);
            }
        }
    }
}
