/*
 * Starts an ACTION_VIEW intent for the store listing, built from this app's own package name, so
 * it stays correct under any application id. AdsAndScreensTest checks that the started intent
 * carries exactly that page.
 */
package app.vpn.core.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.valtavo.oxvpn.view.MainActivity;

/**
 * The rate dialog's "sure": opens the app's store page.
 */
public class RateConfirmListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public RateConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
    }
}
