/*
 * Startup screen. It sets up the i_2 object, checks connectivity and, when online, fetches a JSON
 * body in ConfigFetchTask that is stored under the "json" preference MainActivity parses. A
 * spinner shows for 4200 ms, then the start view appears, and tapping it opens MainActivity and
 * finishes this activity. The timer and the fetch run independently, so Start can be tapped before
 * the fetch completes.
 */
package com.valtavo.oxvpn.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import c.b.k.t;

import com.network.giraffe.R;

import d.c.b.b.a.i_2;
import d.c.b.b.e.a.ia;
import app.vpn.core.AppSettings;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

public class Splash extends Activity  {
    public String jsonData;
    public i_2 interstitialAd;
    public AppSettings prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Must be set before ConfigFetchTask runs, since both its background and post steps read
        // prefs.
        prefs = new AppSettings(Splash.this);

        ProgressBar spin = findViewById(R.id.spin);
        LinearLayout start = findViewById(R.id.start);
        //ads and interstitial
        t.t0(this, getString(R.string.admob_app_id));

        interstitialAd = new i_2(this);
        interstitialAd.b(getString(R.string.interstitial_ad_id));
        d.c.b.b.a.d_2 adRequest = new d.c.b.b.a.d_2.a().a();
        interstitialAd.a(adRequest);


        //internet
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no network, which counts as offline
        // here.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();


        // When offline no fetch starts, and MainActivity reads whatever "json" an earlier run
        // stored, or its "{}" default.
        if (isConnected) {
            
            //fetch configurations
            new ConfigFetchTask().execute();

        } else {
            // Offline still leads to the start view after the delay; only the fetch is skipped.
            Toast.makeText(Splash.this, "No Internet Connection", Toast.LENGTH_LONG).show(); //show No Connection message

        }



        // Hidden at first so it cannot be tapped until the delayed runnable shows it.
        start.setVisibility(View.GONE);

        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //check whether the interstitial is loaded
                ia adManager = interstitialAd.a;
                // Stays false when adManager.e is null or the call throws RemoteException, which
                // selects the branch without the extra call.
                boolean loaded = false;
                try {
                    if (adManager.e != null) {
                        loaded = adManager.e.H0();
                    }
                } catch (RemoteException e) {
                    t.y2("#008 Must be called on the main UI thread.", e);
                }

                // Both branches open MainActivity and finish. The loaded branch also calls
                // interstitialAd.d() after finish() has been requested.
                if (loaded) {
                    Intent myIntent = new Intent(Splash.this, MainActivity.class);
                    Splash.this.startActivity(myIntent);

                    Splash.this.finish();
                    interstitialAd.d();           //show interstitial if loaded

                } else {
                    Intent myIntent = new Intent(Splash.this, MainActivity.class);
                    Splash.this.startActivity(myIntent);

                    Splash.this.finish();
                }
            }
        });

        //views
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread 4200 ms after onCreate, whether or not ConfigFetchTask
                // has finished.
                spin.setVisibility(View.GONE);
                start.setVisibility(View.VISIBLE);
            }
        }, 4200);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Same read-all-lines pattern as MainActivity's ServerFetchTask. Here the URL comes from
     * "config_url", and the body goes to the "json" key whose "result" array MainActivity turns
     * into servers.
     */
    public class ConfigFetchTask extends AsyncTask<Void, Integer, String> {

        public String tag = ConfigFetchTask.class.getSimpleName();

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            Log.d(tag + " PreExceute", "On pre Exceute......");
        }

        public String doInBackground(Void[] arg0) {


                try {

                    String jsonStr = "";

                    // Uses the "config_url" preference when present, otherwise the built-in
                    // default.
                    URL url = new URL(prefs.preferences.getString("config_url", "http://203.0.113.26:3030/grf/all"));

                    Log.d("*** config   ", "startVpn: ");

                    BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()));

                    String inputLine;
                    while ((inputLine = in.readLine()) != null)
                        jsonStr += inputLine + "\n";
                    // Each line gets "\n" appended, so the stored string always ends with a
                    // newline when the body is non-empty.
                    in.close();

                    Log.d(tag, "***json: "+jsonStr);

                    //keep fetched data
                    jsonData = jsonStr;



                } catch (IOException e) {
                    // A failed or malformed URL ends here with jsonData still null, which makes
                    // onPostExecute return early.
                    e.printStackTrace();
                    Log.d ("*** config   " , "exception: " + e.getMessage());
                }

            return "You are at PostExecute";
        }


        public void onProgressUpdate(Integer...a) {
            super.onProgressUpdate(a);
            Log.d(tag + " onProgressUpdate", "You are in progress update ... " + a[0]);
        }

        public void onPostExecute(String result) {
            super.onPostExecute(result);

            //a failed fetch leaves the stored configuration as it is
            if (jsonData == null) return;

            //update preferences
            prefs.editor.putString("json", jsonData);
            // The commit writes synchronously, so the new JSON is stored before MainActivity can
            // read it.
            prefs.editor.commit();




            Log.d(tag + " onPostExecute", "" + result);
            Log.d(tag + " *** HASH: ", "" + jsonData);

            String rawCode = jsonData;
            String checksum = "";

            // Starts at 17. The first update gives (17+13)%7 = 2, and the next ones give 1, 0, 6,
            // 5, 4, 3, after which the cycle repeats with period 7.
            int offset = 4 + 13;
            for (int i=0;i<rawCode.length();i++){
                offset = (offset + 13) % 7;
                // Each char is shifted down by the current offset, so "AB" becomes 'A'-2 = '?' and
                // 'B'-1 = 'A', giving "?A".
                char c = (char) (rawCode.charAt(i) - offset);
                checksum += c;
            }
            // The derived string is only logged; nothing stores or compares it.
            Log.d(tag + " *** json: ", "" + checksum);
        }
    }



}
