/*
 * Starts a new ServerFetchTask, the activity's inner class, on each tap. AdsAndScreensTest then
 * waits until the stored json text holds the refreshed server list.
 */
package app.vpn.core.ui;

import android.content.DialogInterface;

import com.valtavo.oxvpn.view.MainActivity;

/**
 * The rate dialog's "later": loads the server list.
 */
public class ServerLoadTask implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public ServerLoadTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.new ServerFetchTask().execute();
    }
}
