/*
 * Robolectric tests for the Splash flow. The launcher starts Splash, Splash fetches the
 * configuration text into the json preference, and the start button appears after a delay and
 * opens MainActivity with the stored servers. Further cases cover going offline, where nothing is
 * fetched, and a failed fetch, where any stored configuration is kept and an empty list still
 * opens MainActivity.
 */
package com.valtavo.oxvpn.view;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.network.giraffe.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppTestBase {

    /** Splash as the launcher starts it, with its configuration fetch finished. */
    Splash launch() throws Exception {
        // Confirms that the manifest makes Splash the activity the launcher starts.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(Splash.class.getName(), launch.getComponent().getClassName());
        Splash splash = Robolectric.buildActivity(Splash.class, launch).setup().get();
        // Polls for up to 200 rounds of 25 ms, about 5 seconds, idling the main looper each round
        // so that the fetch's posted result can land. It asserts nothing itself; a fetch that
        // never finishes shows up in the callers' checks.
        for (int i = 0; i < 200 && !prefs.contains("json"); i++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idle();
        }
        return splash;
    }

    @Test
    public void splashFetchesTheConfigurationThenShowsStart() throws Exception {
        Splash splash = launch();
        // The stored text must equal the stub's file with its base placeholder replaced by the
        // server address.
        assertEquals(served("config.json"), prefs.getString("json", null));
        View start = splash.findViewById(R.id.start);
        assertEquals(View.GONE, start.getVisibility());

        // After 4.2 seconds of looper time the spinner is gone and the start button shows.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(4200));
        assertEquals(View.GONE, splash.findViewById(R.id.spin).getVisibility());
        assertEquals(View.VISIBLE, start.getVisibility());
    }

    @Test
    public void startButtonOpensMainWithTheStoredServers() throws Exception {
        Splash splash = launch();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(4200));
        splash.findViewById(R.id.start).performClick();
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        RecyclerView list = main.findViewById(R.id.serverListRv);
        // The stored configuration lists five servers.
        assertEquals(5, list.getAdapter().getItemCount());
    }

    @Test
    public void offlineSplashShowsNoConnectionAndFetchesNothing() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network reads as offline, as NetworkChecker shows.
        shadowOf(cm).setActiveNetworkInfo(null);
        Robolectric.buildActivity(Splash.class).setup();
        // A short real-time wait gives any background fetch a chance to run, so that an absent
        // json key really shows that nothing was fetched.
        Thread.sleep(200);
        shadowOf(getMainLooper()).idle();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.contains("json"));
    }

    @Test
    public void failedFetchKeepsTheStoredServersAndMainStillOpens() throws Exception {
        String stored = served("config.json");
        // config_url points at a file the stub does not serve, so the fetch fails while the
        // earlier json stays stored.
        prefs.edit().putString("json", stored).putString("config_url", server.base() + "/missing.json").commit();
        launchFailing(1);
        assertEquals(stored, prefs.getString("json", null));

        // first start: nothing stored yet
        prefs.edit().remove("json").commit();
        // The log count is cumulative within a test, so the second launch waits for a second
        // exception line rather than a first.
        Splash splash = launchFailing(2);
        splash.findViewById(R.id.start).performClick();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // With no stored configuration, MainActivity still opens, and its list is empty.
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.serverListRv)).getAdapter().getItemCount());
    }

    /** Splash whose configuration fetch is the failures-th to fail, with its start button shown. */
    Splash launchFailing(int failures) throws Exception {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Waits until the config log tag holds the requested number of messages that begin with
        // exception; the tag has trailing spaces, as the code logs it.
        waitFor(() -> ShadowLog.getLogsForTag("*** config   ").stream().filter(l -> l.msg.startsWith("exception")).count() == failures);
        Thread.sleep(50);
        // Gives the failing launch the same 4.2 seconds, so the start button is showing when the
        // helper returns.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(4200));
        return splash;
    }
}
