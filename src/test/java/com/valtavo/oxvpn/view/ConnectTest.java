/*
 * Robolectric tests for connecting and disconnecting from MainActivity's fragment. They cover
 * server taps, the connect button, VPN consent, going offline, the BEST pick, the ping task, live
 * traffic, the connection broadcast, the disconnect dialog and a restart through DelayedStarter.
 * Each test opens MainActivity on the stub configuration and reads the outcome from the binding's
 * views, the shared preferences, the static tunnel fields and the service's state string.
 */
package com.valtavo.oxvpn.view;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ConnectionHelper;
import app.res.DelayedStarter;
import app.res.core.VpnController;
import app.vpn.connect.MainFragment;
import app.vpn.core.model.ServerEntry;

import com.network.giraffe.R;

import d.c.b.b.f.b.j3;

import de.blinkt.openvpn.core.OpenVPNService;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

@RunWith(RobolectricTestRunner.class)
public class ConnectTest extends AppTestBase {
    MainActivity main;
    MainFragment fragment;

    /** MainActivity with its fragment; the VPN consent is already given unless a test asks again. */
    void open() throws Exception {
        // A null prepare result means VpnService.prepare reports consent already given, so the
        // tests need no consent screen unless one asks for it.
        ShadowVpnService.setPrepareResult(null);
        main = openMain();
        fragment = (MainFragment) main.fragment;
    }

    String label() {
        return fragment.binding.connectionStatus.getText().toString();
    }

    /**
     * The drawable resource the view's background was created from, which shows the button's
     * state.
     */
    static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /**
     * The row must already be laid out; findViewHolderForAdapterPosition returns null for a row
     * that is not on screen.
     */
    void tapServer(int position) {
        RecyclerView list = main.findViewById(R.id.serverListRv);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    void waitConnected() throws InterruptedException {
        // Once the fragment reports connected, the button shows the connected drawable and the
        // label shows the connected text.
        waitFor(() -> fragment.connected);
        assertEquals(R.drawable.connected, background(fragment.binding.vpnBtn));
        assertEquals(main.getString(R.string.state_connected), label());
    }

    @Test
    public void pickingAServerConnectsTheTunnelToItsRemote() throws Exception {
        open();
        // Waits for the first ping round, so that the list of reachable servers is filled.
        waitFor(() -> !fragment.reachableServers.isEmpty());
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.END);
        MainActivityTest.settle(drawer);
        tapServer(0);
        // Tapping a row switches at once to the connecting label and the blue button, and closes
        // the drawer.
        assertEquals(main.getString(R.string.state_connecting), label());
        assertEquals(R.drawable.blue, background(fragment.binding.vpnBtn));
        MainActivityTest.settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.END));
        waitConnected();
        // first start: a random server among those that answered the ping
        assertTrue(prefs.getInt("connected_pos", -1) < 4);
        // The profile that was handed on points at the stub's local remote on port 443.
        assertTrue(j3.config.contains("remote 127.0.0.1 443"));
        assertNotNull(VpnController.process);
    }

    @Test
    public void connectButtonFirstTapRecordsFirstTimeLaterTapShowsInterstitial() throws Exception {
        open();
        fragment.binding.vpnBtn.performClick();
        assertEquals("no", prefs.getString("first_time", null));
        assertEquals(0, fragment.adCounter);
        fragment.binding.vpnBtn.performClick();
        assertEquals(1, fragment.adCounter);
        waitConnected();
        assertEquals(fragment.selectedServer.country, j3.name);
    }

    @Test
    public void vpnConsentGrantedConnectsRefusedReturnsIdle() throws Exception {
        open();
        // A non-null prepare result makes the fragment start the consent activity for a result. A
        // cancelled result returns the idle look and shows the denial toast, while an OK result on
        // the next tap connects.
        ShadowVpnService.setPrepareResult(new Intent("android.net.vpn.CONSENT"));
        fragment.binding.vpnBtn.performClick();
        Intent consent = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(consent, Activity.RESULT_CANCELED, null);
        assertEquals(R.drawable.con, background(fragment.binding.vpnBtn));
        assertEquals(main.getString(R.string.not_connected), label());
        assertEquals("Permission Deny !! ", ShadowToast.getTextOfLatestToast());

        fragment.binding.vpnBtn.performClick();
        consent = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(consent, Activity.RESULT_OK, null);
        waitConnected();
    }

    @Test
    public void offlineTapShowsNoNetworkAndOpensNoTunnel() throws Exception {
        open();
        // Offline, a tap shows the no internet toast and the no network status, and never creates
        // a tunnel process.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        fragment.binding.vpnBtn.performClick();
        assertEquals(main.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        assertEquals(main.getString(R.string.no_network), fragment.binding.statusMessage.getText().toString());
        assertNull(VpnController.process);
    }

    @Test
    public void bestPicksAReachableServerAndShowsIt() throws Exception {
        // BEST has an address of its own, and is tapped before the first ping has answered
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        ShadowVpnService.setPrepareResult(null);
        prefs.edit().putString("json", served("config.json").replace("127.0.0.1\",\"flag\":\"global", "127.0.0.2\",\"flag\":\"global"))
                .putString("first_time", "no").commit();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        fragment = (MainFragment) main.fragment;
        // Position 3 is BEST; until a server is picked, the country label shows the auto text.
        tapServer(3);
        assertEquals(main.getString(R.string.auto), fragment.binding.serverCountry.getText().toString());
        waitConnected();
        // nothing listens on 443 of BEST (3) and Netherlands (4)
        assertTrue(fragment.selectedIndex < 3);
        // The label and the values handed on, user and password, both come from the server at the
        // picked index.
        ServerEntry picked = main.loadServers().get(fragment.selectedIndex);
        assertEquals(picked.country, fragment.binding.serverCountry.getText().toString());
        assertEquals(picked.host, j3.user);
        assertEquals(picked.port, j3.pass);
    }

    @Test
    public void pingClosesItsConnectionsAndItsTimeoutStaysPositive() throws Exception {
        open();
        waitFor(() -> !fragment.reachableServers.isEmpty());
        // Counts the open file descriptors in the Linux proc folder, then runs 20 pings
        // synchronously on the test thread. After 200 ms fewer than 20 new descriptors may remain,
        // so the pings close their sockets.
        int open = new File("/proc/self/fd").list().length;
        for (int i = 0; i < 20; i++) {
            fragment.new ServerPingTask().doInBackground();
        }
        Thread.sleep(200);
        assertTrue(new File("/proc/self/fd").list().length < open + 20);

        // each reconnect's CONNECTED shortens the timeout
        for (int i = 0; i < 40; i++) {
            send("CONNECTED", "1.0 kB - 2.0 kB/s");
        }
        // After 40 CONNECTED broadcasts the shortened timeout must still be above zero.
        assertTrue(fragment.timeoutMs > 0);
    }

    @Test
    public void liveStatusCountsRealTraffic() throws Exception {
        open();
        fragment.binding.vpnBtn.performClick();
        waitConnected();
        // Waits until the inbound rate is no longer zero, which proves that real traffic is being
        // counted.
        waitFor(() -> fragment.binding.byteInText.getText().toString().endsWith("B/s")
                && !fragment.binding.byteInText.getText().toString().startsWith(" 0.0"));
        assertTrue(fragment.binding.durationText.getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));
        assertTrue(fragment.binding.lastPacketText.getText().toString().startsWith("Packet Received: "));
        assertTrue(fragment.binding.byteOutText.getText().toString().endsWith("B/s"));
        // three traffic updates in B/s, and the once-per-connection CONNECTED work ran once
        waitFor(() -> fragment.inactiveCount >= 3);
        // A single connection leaves the timeout at 175 ms and adCounter at 1.
        assertEquals(175, fragment.timeoutMs);
        assertEquals(1, fragment.adCounter);
    }

    @Test
    public void statesAndByteCountsFromTheBroadcast() throws Exception {
        open();
        // Each state in the broadcast maps to its own status message.
        String[][] states = {{"RECONNECTING", "Reconnecting..."}, {"AUTH", "server authenticating!!"},
                {"WAIT", "waiting for server connection!!"}, {"NONETWORK", "No network connection"}};
        for (String[] state : states) {
            send(state[0], "1.0 kB - 2.0 kB/s");
            assertEquals(state[1], fragment.binding.statusMessage.getText().toString());
        }
        // The rate is the part after the dash, kept with its leading space: 1.0 kB - 2.0 kB/s
        // gives " 2.0 kB/s". A kB/s rate leaves inactiveCount at 0.
        assertEquals(" 2.0 kB/s", fragment.binding.byteInText.getText().toString());
        assertEquals(0, fragment.inactiveCount);

        // A rate in plain B/s counts as one inactive update and is still shown.
        send(null, "1.0 kB - 4.0 B/s");
        assertEquals(1, fragment.inactiveCount);
        assertEquals(" 4.0 B/s", fragment.binding.byteInText.getText().toString());

        // a value without "-" is not split, and the statistics are not updated
        send(null, "500 B");
        assertEquals(1, fragment.inactiveCount);
        assertEquals(" 4.0 B/s", fragment.binding.byteInText.getText().toString());
    }

    /**
     * Sends the connectionState broadcast that the fragment listens to. LocalBroadcastManager
     * delivers on the main looper, so the helper idles the looper before it returns.
     */
    void send(String state, String bytes) {
        Intent intent = new Intent("connectionState");
        intent.putExtra("state", state);
        intent.putExtra("byteIn", bytes);
        intent.putExtra("byteOut", bytes);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void disconnectDialogNoKeepsTheTunnelYesEndsIt() throws Exception {
        open();
        fragment.binding.vpnBtn.performClick();
        waitConnected();

        fragment.binding.vpnBtn.performClick();
        shadowOf(getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        FrameLayout ad = dialog.findViewById(R.id.fl_adplaceholder);
        assertEquals(1, ad.getChildCount());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(fragment.connected);
        assertEquals("CONNECTED", OpenVPNService.G);

        fragment.binding.vpnBtn.performClick();
        shadowOf(getMainLooper()).idle();
        Dialog second = ShadowDialog.getLatestDialog();
        ((AlertDialog) second).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "".equals(OpenVPNService.G));
        assertFalse(fragment.connected);
        assertEquals(R.drawable.con, background(fragment.binding.vpnBtn));
        assertEquals(main.getString(R.string.not_connected), label());
    }

    @Test
    public void delayedStarterConnectsAgainWithTheLastProfile() throws Exception {
        open();
        fragment.binding.vpnBtn.performClick();
        waitConnected();
        // stopVpn returns true here because a tunnel was running.
        assertTrue(fragment.stopVpn());
        waitFor(() -> "".equals(OpenVPNService.G));

        // DelayedStarter runs ConnectionHelper with the context, which restarts the tunnel from
        // the profile values that are still stored.
        new DelayedStarter(new ConnectionHelper(), context).run();
        waitConnected();
    }

    @Test
    public void stopVpnWithNothingRunningFails() throws Exception {
        open();
        // With no tunnel running, stopVpn returns false.
        assertFalse(fragment.stopVpn());
    }
}
