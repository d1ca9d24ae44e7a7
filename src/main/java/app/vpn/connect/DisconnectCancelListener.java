/*
 * Only dismisses the disconnect dialog. The fragment stays connected and the service state stays
 * CONNECTED, which ConnectTest checks after a tap on the negative button.
 */
package app.vpn.connect;

import android.content.DialogInterface;

/**
 * The disconnect dialog's "no": closes the dialog; the tunnel stays.
 */
public class DisconnectCancelListener implements DialogInterface.OnClickListener {
    public final MainFragment fragment;

    public DisconnectCancelListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
