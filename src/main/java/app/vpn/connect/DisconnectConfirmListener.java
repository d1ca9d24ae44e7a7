/*
 * Ends the tunnel through the fragment and then sets the idle status.
 */
package app.vpn.connect;

import android.content.DialogInterface;

/**
 * The disconnect dialog's "yes": ends the tunnel and returns the button and label to the idle look.
 */
public class DisconnectConfirmListener implements DialogInterface.OnClickListener {
    public final MainFragment fragment;

    public DisconnectConfirmListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The boolean that stopVpn returns is not checked, so the idle look is set whether or not
        // a tunnel was running.
        fragment.stopVpn();
        fragment.setStatus("connect");
    }
}
