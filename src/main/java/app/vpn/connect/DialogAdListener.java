/*
 * Receives the native ad load's failure through c with its error code and only logs it, so a
 * failed load changes nothing here.
 */
package app.vpn.connect;

import android.util.Log;

/**
 * The ad listener of the disconnect dialog's native ad load: logs a failed load.
 */
public class DialogAdListener extends d.c.b.b.a.b {
    public final MainFragment fragment;

    public DialogAdListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void c(int errorCode) {
        Log.d("DialogAdListener", "native ad failed to load: " + errorCode);
    }
}
