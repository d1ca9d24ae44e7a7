/*
 * Main screen: hosts MainFragment and a server list in an end-side drawer. The list is parsed from
 * the "json" preference string, and ServerFetchTask refreshes that string from a network URL. Row
 * clicks close the drawer, hand the ServerEntry to the fragment and store the chosen position. The
 * toolbar, share, rate and privacy controls are wired in onCreate. servers, adapter and jsonData
 * are shared between the click handlers and the task, and they are replaced rather than changed in
 * place.
 */
package com.valtavo.oxvpn.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.network.giraffe.R;

import app.vpn.core.AppSettings;
import app.vpn.core.adapter.ServerListAdapter;
import app.vpn.core.listener.ServerClickListener;
import app.vpn.core.listener.ServerSelectListener;
import app.vpn.core.model.ServerEntry;
import app.vpn.connect.MainFragment;
import app.vpn.core.ui.RateConfirmListener;
import app.vpn.core.ui.ServerLoadTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements ServerClickListener {

    public DrawerLayout drawerLayout;
    /**
     * Begun when the activity object is constructed and committed once in onCreate. A transaction
     * cannot be committed twice.
     */
    public FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
    public Fragment fragment;
    public ArrayList<ServerEntry> servers;
    public RecyclerView recyclerView;
    public ServerListAdapter adapter;
    public ServerSelectListener serverSelector;
    /**
     * Set by ServerFetchTask on its background thread and read in onPostExecute. After a failed
     * fetch it still holds the last successful body, or null if none succeeded.
     */
    public String jsonData;
    public AppSettings prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //connect to shared preferences database file

        prefs = new AppSettings(MainActivity.this);
        //get servers
        String json =  prefs.preferences.getString("json", "{}");
        Log.d("OXVPN", "***json --- in Main: " + json);

        //NavDrawer
        drawerLayout = findViewById(R.id.drawer_layout);





        fragment = new MainFragment();

        //recyclerview adapter + load servers

        recyclerView = findViewById(R.id.serverListRv);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // Must come after prefs is assigned, since loadServers reads prefs.preferences.
        servers = loadServers();


        //handle server selection in Main fragment
        serverSelector = (ServerSelectListener) fragment;

        ImageButton serversButton = findViewById(R.id.navbar_right);
        ImageButton share_btn = findViewById(R.id.share);
        ImageButton rate_btn = findViewById(R.id.rate);
        ImageView closeButton = findViewById(R.id.close);
        ImageView privacyPolicy = findViewById(R.id.pp);


        Toolbar toolbar = findViewById(R.id.toolbar);

        //use the toolbar as the action bar
        setSupportActionBar(toolbar);
        // Safe to dereference because setSupportActionBar has just installed the toolbar.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this,
                drawerLayout, toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);


        //register the toggle as a drawer listener
        drawerLayout.addDrawerListener(actionBarDrawerToggle);

        serversButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the drawer and starts a new fetch, so every tap also hits the network.
                refreshServers();
            }

        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Shares refreshServers, so when the drawer is open it closes the drawer and also
                // refetches.
                refreshServers();
            }
        });

        rate_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);

                builder.setMessage(getString(R.string.connection_rate_confirm));

                builder.setPositiveButton(getString(R.string.sure), new RateConfirmListener(MainActivity.this));
                // Both objects are passed as dialog click listeners, so they must implement
                // DialogInterface.OnClickListener.
                builder.setNegativeButton(getString(R.string.later), new ServerLoadTask(MainActivity.this));

                builder.create().show();

            }
        });

        //privacy policy
        privacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "https://docs.google.com/document/d/DOCUMENT_ID/edit?usp=sharing";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });

        //share_btn
        share_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any failure to start the chooser is swallowed, so the tap does nothing.
                try{
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, "share app");
                    String shareText = "Download OX VPN Now https://play.google.com/store/apps/details?id=com.network.giraffe";
                    i.putExtra(Intent.EXTRA_TEXT, shareText);
                    startActivity(Intent.createChooser(i, "choose one"));
                }catch(Exception e){ }



            }
        });
        // The fragment is added only after the cast above, which needs MainFragment to implement
        // ServerSelectListener.
        fragmentTransaction.add(R.id.container, fragment);

        fragmentTransaction.commit();



        // Shows the list parsed from the stored JSON. Before any successful fetch the list is
        // empty, and it fills only when ServerFetchTask finishes.
        if (servers != null) {
            adapter = new ServerListAdapter(servers, this);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the adapter from the current list, toggles the end drawer and starts a fetch. The
     * fetch result replaces the list later in onPostExecute.
     */
    public void refreshServers() {

        adapter = new ServerListAdapter(servers, this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        try {
            if (drawerLayout.isDrawerOpen(Gravity.END)) drawerLayout.closeDrawer(Gravity.END);
            else drawerLayout.openDrawer(Gravity.END);

            // A new task is created on each call because an AsyncTask instance can execute only
            // once.
            new ServerFetchTask().execute();

        } catch (Exception e) {

        }

    }

    /**
     * Row callback from ServerListAdapter. The position indexes servers, the same list the current
     * adapter was built from.
     */
    @Override
    public void onServerClicked(int position) {
        try {

            drawerLayout.closeDrawer(Gravity.END);

            // If this throws, including IndexOutOfBoundsException for a stale position, the
            // preference writes below are skipped but the adapter is still rebuilt.
            serverSelector.onServerSelected(servers.get(position));

            // Each commit writes synchronously, so "first_time" and "connected_pos" are stored
            // before the list is redrawn.
            prefs.editor.putString("first_time", "yes");
            prefs.editor.commit();

            prefs.editor.putInt("connected_pos", position);
            prefs.editor.commit();

        } catch (Exception e) { }
        // Runs even when the try block failed, so the rows always redraw after a click.
        adapter = new ServerListAdapter(servers, this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Parses the "json" preference into ServerEntry objects. It expects an object whose "result"
     * array holds elements with Alias, IP, flag and configURL. Any JSONException stops parsing and
     * returns the entries built so far; if the third element lacks "flag", only the first two are
     * returned.
     */
    public ArrayList<ServerEntry> loadServers() {

        ArrayList<ServerEntry> servers = new ArrayList<>();

        //get from pref
        String json =  prefs.preferences.getString("json", "{}");

        try {

            JSONObject obj = new JSONObject(json);
            // With the "{}" default there is no "result" key, so this throws and an empty list is
            // returned.
            JSONArray res = obj.getJSONArray("result");

            for (int i = 0; i < res.length(); i++) {

                JSONObject jo = res.getJSONObject(i);
                String Name = jo.getString("Alias");
                String IP = jo.getString("IP");
                String flag = jo.getString("flag");
                String url = jo.getString("configURL");

                // The IP string is passed for both of the last two arguments.
                ServerEntry server_instance = new ServerEntry(Name, flag, url, IP, IP);

                servers.add(server_instance);
            }

        } catch ( JSONException e) {
            e.printStackTrace();
        }

        return servers;
    }

    public static String buildServerUrl(MainActivity mainActivity) {

        String finalJsonUrl = "http://";

        finalJsonUrl = finalJsonUrl + Integer.toString(203) + ".";
        finalJsonUrl = finalJsonUrl + Integer.toString(0) + ".";
        finalJsonUrl = finalJsonUrl + Integer.toString(113) +".";
        finalJsonUrl = finalJsonUrl + Integer.toString(153);

        return finalJsonUrl;
    }

    /**
     * Downloads the server list body on a background thread, then stores it under "json" and
     * reloads the drawer list on the UI thread.
     */
    public class ServerFetchTask extends AsyncTask<Void, Integer, String> {

        public String tag = ServerFetchTask.class.getSimpleName();

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            Log.d(tag + " PreExceute", "On pre Exceute......");
        }

        public String doInBackground(Void...arg0) {



                try {

                    String jsonStr = "";

                    // The address comes from the "server_list_url" preference, with a built-in
                    // default when that key is absent.
                    URL url = new URL(prefs.preferences.getString("server_list_url", "http://203.0.113.163:3000/ml/all"));

                    Log.d("*** config   ", "startVpn: ");

                    BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()));

                    String inputLine;
                    // Appends "\n" after every line, so a one-line body {"result":[]} becomes
                    // {"result":[]} plus a newline, which JSONObject still parses.
                    while ((inputLine = in.readLine()) != null)
                        jsonStr += inputLine + "\n";
                    in.close();

                    Log.d(tag, "***json: "+jsonStr);

                    //keep fetched data
                    jsonData = jsonStr;



                } catch (IOException e) {
                    // MalformedURLException is an IOException, so a bad stored URL also lands here
                    // and jsonData keeps its previous value.
                    e.printStackTrace();
                    Log.d ("*** config   " , "exception: " + e.getMessage());
                }

            // The result is a fixed string used only for logging; success or failure is carried by
            // jsonData.
            return "You are at PostExecute";
        }


        public void onProgressUpdate(Integer...a) {
            super.onProgressUpdate(a);
            Log.d(tag + " onProgressUpdate", "You are in progress update ... " + a[0]);
        }

        /**
         * Runs on the UI thread, so touching prefs, servers and recyclerView here is allowed.
         */
        public void onPostExecute(String result) {
            super.onPostExecute(result);

            try {
                // The commit runs even when nothing was put; a null jsonData leaves the stored
                // "json" unchanged.
                if (jsonData != null) prefs.editor.putString("json", jsonData);
                prefs.editor.commit();
            } catch (Exception e) { }

            //show the stored list in the drawer
            servers = loadServers();
            adapter = new ServerListAdapter(servers, MainActivity.this);
            recyclerView.setAdapter(adapter);


            Log.d(tag + " onPostExecute", "" + result);
        }
    }


    @Override
    public void onBackPressed() {



        // Back first closes an open drawer; only with the drawer closed does it leave the screen.
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);

        } else {
            // Sends the user to the home screen without finishing, so this activity stays in the
            // background.
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startMain);
        }

    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 17300 is checked; a non-OK result for it is logged as a warning and
        // nothing else happens.
        if (requestCode == 17300) {
            if (resultCode != Activity.RESULT_OK) {
                Log.w("Update flow failed! ", "Result code: " + resultCode);
            }
        }
    }
}
