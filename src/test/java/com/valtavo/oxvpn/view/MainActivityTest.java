/*
 * Robolectric tests of the main screen, run against the preferences, served files and helpers
 * inherited from AppTestBase. They cover the stored server list and the chosen server, the saving
 * of that choice across stop and restart, and the drawer that the refresh buttons open while the
 * list is fetched again. They also cover how back behaves with the drawer open or closed. Results
 * that arrive from other threads are awaited with waitFor. Drawer slides are run to their end with
 * settle before any drawer state is asserted.
 */
package com.valtavo.oxvpn.view;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.vpn.connect.MainFragment;
import app.vpn.core.model.ServerEntry;

import com.network.giraffe.R;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestBase {

    @Test
    public void mainScreenShowsStoredServersAndOneOfTheFirstThree() throws Exception {
        // Made before the screen opens, so the final check shows that opening the main screen
        // deletes files left in the cache directory.
        File cached = new File(context.getCacheDir(), "old.tmp");
        assertTrue(cached.createNewFile());
        MainActivity main = openMain();

        RecyclerView list = main.findViewById(R.id.serverListRv);
        // Five rows come from the stored list; the refresh test sees six only once a fetched list
        // with Canada has arrived.
        assertEquals(5, list.getAdapter().getItemCount());
        TextView country = main.findViewById(R.id.serverCountry);
        // Any of the three names passes, so the check holds whichever one the screen picks; that
        // same name must also have been saved under server_country.
        assertTrue(Arrays.asList("Germany", "France", "Japan").contains(country.getText().toString()));
        assertEquals(country.getText().toString(), prefs.getString("server_country", null));
        ImageView flag = main.findViewById(R.id.serverFlag);
        // The flag image arrives later than the country text, so it is polled rather than checked
        // at once.
        waitFor(() -> flag.getDrawable() != null);
        assertFalse(cached.exists());
    }

    @Test
    public void currentServerIsSavedOnStopAndRestoredOnResume() throws Exception {
        // The list is stored before setup, so the activity starts with servers in hand.
        prefs.edit().putString("json", served("config.json")).commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainFragment fragment = (MainFragment) controller.get().fragment;
        // Set straight on the fragment, so the keys checked after stopping can only have come from
        // this object.
        fragment.selectedServer = new ServerEntry("Japan", "jp", "x.ovpn", "127.0.0.1", "127.0.0.1");
        // Pausing and stopping is what must write the country and flag keys.
        controller.pause().stop();
        assertEquals("Japan", prefs.getString("server_country", null));
        assertEquals("jp", prefs.getString("server_flag", null));

        // Cleared first, so a non-null server after resume proves it was rebuilt from the saved
        // keys.
        fragment.selectedServer = null;
        controller.restart().resume();
        assertEquals("Japan", fragment.selectedServer.country);
    }

    @Test
    public void refreshButtonsToggleTheDrawerAndFetchTheServerList() throws Exception {
        MainActivity main = openMain();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);

        RecyclerView list = main.findViewById(R.id.serverListRv);
        // One tap on the right navbar button must both open the end drawer and start a fetch of
        // the server list.
        main.findViewById(R.id.navbar_right).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.END));
        // Canada marks the fetched list: it must reach the json preference and the drawer, which
        // then holds six rows.
        waitFor(() -> prefs.getString("json", "").contains("Canada"));
        waitFor(() -> list.getAdapter().getItemCount() == 6);

        main.findViewById(R.id.close).performClick();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.END));

        // Overwritten with an empty object, so the wait below can pass only on a fresh fetch made
        // by the refresh button.
        prefs.edit().putString("json", "{}").commit();
        main.findViewById(R.id.refreshButton).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.END));
        waitFor(() -> prefs.getString("json", "").contains("Canada"));

        // a failed fetch, the first of a new main screen, keeps the stored list and the drawer's rows
        prefs.edit().putString("server_list_url", server.base() + "/missing.json").commit();
        MainActivity second = openMain();
        second.findViewById(R.id.close).performClick();
        // The failure is seen only through the app's log, matched on its exact tag with the
        // trailing spaces.
        waitFor(() -> ShadowLog.getLogsForTag("*** config   ").stream().anyMatch(l -> l.msg.startsWith("exception")));
        // The sleep and the idle let anything the failed fetch posts to the main thread run before
        // the checks below, so a late overwrite would still be caught.
        Thread.sleep(50);
        shadowOf(getMainLooper()).idle();
        assertEquals(served("config.json"), prefs.getString("json", null));
        assertEquals(5, ((RecyclerView) second.findViewById(R.id.serverListRv)).getAdapter().getItemCount());
    }

    @Test
    public void backClosesAnOpenDrawerElseGoesHome() throws Exception {
        MainActivity main = openMain();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.END);
        settle(drawer);

        // With the drawer open, the first back only closes it and starts no activity.
        main.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.END));
        // getNextStartedActivity takes the next recorded start, so null means that back started
        // nothing.
        assertNull(shadowOf(main).getNextStartedActivity());

        // With the drawer closed, back starts the home intent checked below.
        main.onBackPressed();
        Intent home = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    static void settle(DrawerLayout drawer) {
        // Each round moves the looper clock one 16 ms frame and calls computeScroll to step the
        // drawer's slide; 60 rounds give 960 ms for an open or close to finish.
        for (int i = 0; i < 60; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }
}
