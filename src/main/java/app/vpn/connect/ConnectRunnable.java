/*
 * Starts a connection for the fragment: picks a server entry, reads the text at its ovpn URL on
 * the running thread, passes that text with the entry's country, host and port to j3.c0, and posts
 * "Connecting..." to the status view. On the "BEST" or first-start path the entry is a random pick
 * among the indices in reachableServers, pinged first if that list is empty, and the pick is saved
 * as connected_pos; otherwise selectedServer is used. Read or hand-off failures are only logged.
 */
package app.vpn.connect;

import android.os.RemoteException;
import android.util.Log;

import com.valtavo.oxvpn.view.MainActivity;

import d.c.b.b.f.b.j3;
import app.vpn.core.model.ServerEntry;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Random;

public class ConnectRunnable implements Runnable {
    public final MainFragment fragment;

    public ConnectRunnable(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override

    public void run() {

        Log.d("....", " PING : "
                + fragment.selectedServer.country);

        // "BEST" or first start: connect to a random reachable server instead of the selected one
        if (fragment.selectedServer.country.equals("BEST") || fragment.prefs.preferences.getString("first_time", "yes").equals("yes")) {
            Log.d(">>>", "HERE!!!!!");
            ArrayList<ServerEntry> servers = ((MainActivity) fragment.getActivity()).loadServers();
            // The ping runs here, on this thread, so that its answers are in before the pick.
            if (fragment.reachableServers.size() == 0) {
                fragment.new ServerPingTask().doInBackground();
            }

            // Random.nextInt needs a positive bound: with no server answering there is nothing
            // to pick, and nothing is started.
            if (fragment.reachableServers.size() == 0) {
                return;
            }
            int r = new Random().nextInt(fragment.reachableServers.size());

            // Entries of reachableServers are used as indices into the list from loadServers, so
            // they must match its order; with three reachable entries, r is 0, 1 or 2 and
            // selectedIndex becomes the list entry stored at that slot, not r itself.
            fragment.selectedIndex = fragment.reachableServers.get(r);

            Log.d("*PING ", "run: " + fragment.reachableServers);

            Log.d("*PING :", "start: " + servers.get(fragment.selectedIndex).host + " SENT FOR Connect!");

            Log.d(">>>", "" + fragment.selectedIndex);

            Log.d(">>>", "" + servers.size());


            fragment.prefs.editor.putInt("connected_pos", fragment.selectedIndex);
            fragment.prefs.editor.commit();

            String config = "";

            try {
                Log.d(">>>", ">>>> ???HERE~");
                URL url = new URL(servers.get(fragment.selectedIndex).ovpn);
                Log.d(">>>> *** config   ", "startVpn: " + servers.get(fragment.selectedIndex).ovpn);

                // openStream blocks on the network, so run has to execute off the main thread,
                // where Android rejects network calls.
                BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()));

                String inputLine;

                while ((inputLine = in.readLine()) != null) {
                    // readLine strips each line terminator and "\n" is appended back, so lines a
                    // and b give "a\nb\n".
                    config = config + inputLine + "\n";
                }
                in.close();

                Log.d("*** config   ", "startVpn: " + config.length() + " chars");


                j3.c0(fragment.getContext(), config, servers.get(fragment.selectedIndex).country, servers.get(fragment.selectedIndex).host, servers.get(fragment.selectedIndex).port);

                // The view is updated through post because this code runs away from the UI thread.
                fragment.binding.statusView.post(() -> fragment.binding.statusView.setText("Connecting..."));


            } catch (IOException | RemoteException e) {
                // On failure the status text is left unchanged and nothing is retried.
                e.printStackTrace();
                Log.d("*** config   ", "exception: " + e.getMessage());
            }
        } else {
            // The selected entry is used directly; connected_pos is not written on this path.
            try {
                URL url = new URL(fragment.selectedServer.ovpn);
                Log.d(">>>> *** config   ", "startVpn: " + fragment.selectedServer.ovpn);
                String config = "";

                BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()));

                String inputLine;

                while ((inputLine = in.readLine()) != null) {
                    config = config + inputLine + "\n";
                }
                in.close();

                Log.d("*** config   ", "startVpn: " + config.length() + " chars");

                j3.c0(fragment.getContext(), config, fragment.selectedServer.country, fragment.selectedServer.host, fragment.selectedServer.port);

                fragment.binding.statusView.post(() -> fragment.binding.statusView.setText("Connecting..."));


            } catch (IOException | RemoteException e) {
                e.printStackTrace();
                Log.d("*** config   ", "exception: " + e.getMessage());

            }

        }
    }

}
