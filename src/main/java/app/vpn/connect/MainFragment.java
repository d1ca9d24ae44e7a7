/*
 * Drives the main VPN screen: the connect button, the chosen server's country and flag, connection
 * status text, traffic stats, and banner, native and interstitial ads. A tap goes through onClick
 * to startVpn, which either asks for VPN permission (the answer returns in onActivityResult) or
 * starts a ConnectRunnable thread. Local broadcasts with action "connectionState" reach
 * statusReceiver, which passes the state string to onVpnStateChanged and the traffic figures to
 * updateStats. State shared across these paths includes connected, connectingCount, timeoutMs,
 * selectedServer and reachableServers, which ServerPingTask fills from a background thread.
 * binding, prefs and networkChecker are set in onCreateView, so every other handler depends on it
 * having run first.
 */
package app.vpn.connect;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.VpnService;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;

import c.b.k.t;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.network.giraffe.R;
import com.valtavo.oxvpn.view.MainActivity;

import d.c.b.b.e.a.e8;
import d.c.b.b.e.a.i8;
import d.c.b.b.e.a.j7;
import d.c.b.b.e.a.ma;
import d.c.b.b.e.a.n1;
import d.c.b.b.e.a.p8;
import d.c.b.b.e.a.r2;
import d.c.b.b.e.a.v1;
import d.c.b.b.e.a.x7;

import app.vpn.core.AppSettings;
import app.vpn.NetworkChecker;
import app.vpn.databinding.MainBinding;
import app.vpn.core.listener.ServerSelectListener;
import app.vpn.core.model.ServerEntry;

import app.res.core.FileUtils;
import app.res.core.VpnController;

import de.blinkt.openvpn.core.OpenVPNService;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Random;

/**
 * Listens for taps on vpnBtn through onClick, and through onServerSelected for a server picked
 * elsewhere, which switches to it and reconnects at once.
 */
public class MainFragment extends Fragment implements View.OnClickListener, ServerSelectListener {

    public VpnController vpnController;
    /**
     * Timeout in milliseconds that ServerPingTask passes to Socket.connect. It starts at 180 in
     * onCreateView, rises by 5 on a BEST retry in setStatus and falls by 5 on each "connected"
     * status.
     */
    public int timeoutMs;
    public AppSettings prefs;
    /**
     * Used as an index into loadServers() to show the real country and flag when the BEST entry is
     * connected.
     */
    public int selectedIndex;
    /**
     * Each ServerPingTask run appends to this list from its worker thread, in server order.
     */
    public ArrayList<Integer> reachableServers;
    public d.c.b.b.a.c_2.a adLoaderBuilder;
    public MainBinding binding;
    public NetworkChecker networkChecker;
    /**
     * False after onCreateView and true after any vpnBtn tap; the connection_count update on
     * CONNECTED happens only while it is true.
     */
    public boolean connectRequested;
    public d.c.b.b.a.r.j_2 nativeAd;
    /**
     * Advanced modulo 5 whenever an interstitial is used, so it cycles 0 to 4 and wraps, e.g. 4
     * becomes 0.
     */
    public int adCounter;
    public d.c.b.b.a.i_2 interstitialAdSecond;
    /**
     * True from a CONNECTED broadcast until DISCONNECTED or a successful stopVpn; onClick and
     * startVpn use it to choose between connecting and disconnecting.
     */
    public boolean connected;
    public AdView adView;
    public ServerEntry selectedServer;
    /**
     * Number of "connecting" statuses since the last reset to 0 in startVpn or onActivityResult;
     * the second one triggers the BEST retry in setStatus.
     */
    public int connectingCount;
    public d.c.b.b.a.i_2 interstitialAdThird;
    public d.c.b.b.a.i_2 interstitialAd;
    /**
     * Number of consecutive status broadcasts whose incoming rate is in B/s; any other unit, or a
     * CONNECTED state, puts it back to 0.
     */
    public int inactiveCount;
    public OpenVPNService vpnService;
    public BroadcastReceiver statusReceiver;

    /**
     * Builds the controller, the service object, an empty reachable list and the status receiver;
     * the receiver does nothing until onCreateView registers it.
     */
    public MainFragment() {
        this.vpnController = new VpnController();
        this.vpnService = new OpenVPNService();
        this.reachableServers = new ArrayList<>();
        this.connected = false;
        this.connectRequested = false;
        this.inactiveCount = 0;
        this.statusReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                try {
                    // The state is handled in its own try so that a failure there still lets the
                    // traffic figures below be shown.
                    MainFragment.this.onVpnStateChanged(intent.getStringExtra("state"));
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                try {
                    String duration = intent.getStringExtra("duration");
                    String lastPacket = intent.getStringExtra("lastPacketReceive");
                    String byteIn = intent.getStringExtra("byteIn");
                    String byteOut = intent.getStringExtra("byteOut");
                    Log.d("INACTIVE*", "onReceive: " + byteIn);
                    // Missing extras get defaults so the split calls below have a string to work
                    // on.
                    if (duration == null)
                        duration = "00:00:00";
                    if (lastPacket == null)
                        lastPacket = "0";
                    if (byteIn == null)
                        byteIn = " ";
                    if (byteOut == null)
                        byteOut = " ";
                    // Keeps the text after the first "-", e.g. "a-b" becomes "b". With the default
                    // " " there is no second part, so index 1 throws, the catch leaves both values
                    // as they were, and byteOut is not split either.
                    try {
                        byteIn = byteIn.split("-")[1];
                        byteOut = byteOut.split("-")[1];
                    } catch (Exception exception) {}
                    try {
                        // Takes the third space-separated token: " 12 B/s" splits into "", "12",
                        // "B/s", so the token is "B/s". The default " " splits into an empty
                        // array, so this throws, the catch below runs, inactiveCount stays
                        // unchanged and updateStats is skipped.
                        Log.d("INACTIVE*", "onReceive: " + byteIn.split(" ")[2]);
                        // an incoming rate still shown in B/s counts as an inactive update
                        if (byteIn.split(" ")[2].equals("B/s")) {
                            MainFragment.this.inactiveCount++;
                        } else {
                            MainFragment.this.inactiveCount = 0;
                        }
                        Log.d("INACTIVE*", "onReceive: inact " + MainFragment.this.inactiveCount);
                        MainFragment.this.updateStats(duration, lastPacket, byteIn, byteOut);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        };
    }

    /**
     * Fills a loaded native ad into UnifiedNativeAdView. Every asset view is first registered by
     * id so the getters below return it; each asset is then written or hidden, and the ad is
     * attached last. Missing text assets are made INVISIBLE, so they keep their layout space,
     * while a missing icon is made GONE.
     */
    public static void populateAd(MainFragment fragment, d.c.b.b.a.r.j_2 nativeAd, UnifiedNativeAdView adView) {
        ma mediaContent = null;
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        TextView headline = (TextView)adView.getHeadlineView();
        n1 nat = (n1)nativeAd;
        String headlineText;
        // If this call throws RemoteException the headline is set to null.
        try {
            headlineText = nat.a.f();
        } catch (RemoteException exception) {
            t.t2("", exception);
            headlineText = null;
        }
        headline.setText(headlineText);
        MediaView mediaView = adView.getMediaView();
        // mediaContent stays null when the call returns null or throws, and the media view is then
        // given null.
        try {
            if (nat.a.L3() != null) {
                mediaContent = new ma(nat.a.L3());
            }
        } catch (RemoteException exception) {
            t.t2("", exception);
        }
        mediaView.setMediaContent(mediaContent);
        if (nativeAd.b() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView)adView.getBodyView()).setText(nativeAd.b());
        }
        if (nativeAd.c() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button)adView.getCallToActionView()).setText(nativeAd.c());
        }
        if (nat.c_4 == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView)adView.getIconView()).setImageDrawable(nat.c_4.b_3);
            adView.getIconView().setVisibility(View.VISIBLE);
        }


        if (nativeAd.d() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView)adView.getPriceView()).setText(nativeAd.d());
        }

        if (nativeAd.f() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView)adView.getStoreView()).setText(nativeAd.f());
        }

        if (nativeAd.e() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar)adView.getStarRatingView()).setRating(nativeAd.e().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.a() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView)adView.getAdvertiserView()).setText(nativeAd.a());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Runs only after every asset view has been registered and filled.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Any request code is handled the same way; in this class only startVpn asks for a result,
     * with code 1.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK means that the user granted VPN permission. connectingCount is
        // reset so the retry check in setStatus counts from zero for this attempt.
        if (resultCode == Activity.RESULT_OK) {
            this.connectingCount = 0;
            new Thread(new ConnectRunnable(this)).start();
        } else {
            // On refusal the button and status go back to the not-connected look and the loader is
            // hidden.
            setStatus("connect");
            Toast.makeText(getContext(), "Permission Deny !! ", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = MainBinding.inflate(inflater, container, false);
        this.connectRequested = false;
        // Starting ping timeout; setStatus moves it in steps of 5 from here.
        this.timeoutMs = 180;
        View root = this.binding.getRoot();
        ArrayList<ServerEntry> _servers = ((MainActivity)getActivity()).loadServers();
        Random random = new Random();
        // One of the first three servers is shown; with none stored (a first start whose
        // configuration fetch failed) none is.
        if (!_servers.isEmpty()) {
            // Picks an index below min(3, size): with 5 servers it is 0, 1 or 2, and with 2
            // servers it is 0 or 1.
            int _position = random.nextInt(Math.min(3, _servers.size()));
            this.prefs = new AppSettings(getContext());
            this.prefs.editor.putString("server_country", _servers.get(_position).country);
            this.prefs.editor.putString("server_flag", _servers.get(_position).flag);
            this.prefs.editor.putString("server_ovpn", _servers.get(_position).ovpn);
            // The username and password stored for the OpenVPN profile are fixed strings, not
            // taken from the server entry.
            this.prefs.editor.putString("server_ovpn_user", "vpn");
            this.prefs.editor.putString("server_ovpn_password", "vpn");
            this.prefs.editor.commit();

            this.binding.serverCountry.setText(_servers.get(_position).country);
            // The flag image URL is the flags_url preference, or the default if it is unset,
            // followed by the flag name and ".png".
            Glide.with(getContext()).load(prefs.preferences.getString("flags_url", "http://cdn.example/flags/") + _servers.get(_position).flag+".png" ).into(this.binding.serverFlag);
        }
        // The first ping run starts here and uses the timeoutMs set above.
        new ServerPingTask().execute();
        // prefs is created again whether or not servers were found, so later handlers always have
        // it.
        this.prefs = new AppSettings(getContext());
        this.selectedServer = this.prefs.getServer();
        this.adCounter = 0;
        // Three interstitial objects are built with the same unit id, and each gets its own fresh
        // request. interstitialAd is used again in onClick and interstitialAdSecond on CONNECTED.
        this.interstitialAd = new d.c.b.b.a.i_2(getActivity());
        this.interstitialAd.b(getString(R.string.interstitial_ad_id));
        this.interstitialAd.a((new d.c.b.b.a.d_2.a()).a());
        this.interstitialAdSecond = new d.c.b.b.a.i_2(getActivity());
        this.interstitialAdSecond.b(getString(R.string.interstitial_ad_id));
        this.interstitialAdSecond.a((new d.c.b.b.a.d_2.a()).a());
        this.interstitialAdThird = new d.c.b.b.a.i_2(getActivity());
        this.interstitialAdThird.b(getString(R.string.interstitial_ad_id));
        this.interstitialAdThird.a((new d.c.b.b.a.d_2.a()).a());
        this.networkChecker = new NetworkChecker();
        // From now on, broadcasts with action "connectionState" reach statusReceiver on the main
        // thread.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(this.statusReceiver, new IntentFilter("connectionState"));
        return root;
    }

    @Override
    public void onResume() {
        // selectedServer is reloaded from preferences only if it is missing.
        if (this.selectedServer == null)
            this.selectedServer = this.prefs.getServer();
        super.onResume();
    }

    @Override
    public void onStop() {
        // The current server is saved so onResume or the next onCreateView can restore it.
        if (this.selectedServer != null)
            this.prefs.saveServer(this.selectedServer);
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The whole setup is in one try, so a failure at any step skips the rest, including the ad
        // loads and the initial state sync.
        try {
            this.binding.vpnBtn.setOnClickListener(this);
            this.binding.refreshButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View clickedView) {
                    ((MainActivity)MainFragment.this.getActivity()).refreshServers();
                }
            });
            t.t0(getActivity(), getActivity().getString(R.string.admob_app_id));
            this.adLoaderBuilder = new d.c.b.b.a.c_2.a(getActivity(), getString(R.string.ADMOB_ADS_UNIT_ID));
            loadNativeAd();
            this.adView = view.findViewById(R.id.adView);
            d.c.b.b.a.d_2 adRequest = (new d.c.b.b.a.d_2.a()).a();
            this.adView.a(adRequest);
            // Brings the screen in line with the state held in the static OpenVPNService.G before
            // any broadcast arrives.
            onVpnStateChanged(OpenVPNService.G);
            // Clears the cache directory on every view creation.
            FileUtils.deleteDir(getActivity().getCacheDir());
        } catch (Exception exception) {
        }
    }

    @Override
    public void onServerSelected(ServerEntry server) {
        this.selectedServer = server;
        // If stopVpn fails, connected stays true, and startVpn below takes its disconnect branch
        // again.
        if (this.connected)
            stopVpn();
        this.binding.vpnBtn.setBackgroundResource(R.drawable.blue);
        setStatus("connecting");
        // For the BEST entry a global flag and the "auto" label are shown until CONNECTED replaces
        // them with the server at selectedIndex.
        if (server.country.equals("BEST")) {
            Glide.with(getContext()).load(prefs.preferences.getString("flags_url", "http://203.0.113.10/flags/") + "global.png").into(this.binding.serverFlag);
            this.binding.serverCountry.setText(R.string.auto);
        }
        this.setStatus("connecting");
        startVpn();
    }
    /**
     * Toggles the tunnel. When not connected and online, VpnService.prepare returns an Intent if
     * the user must still grant consent, and null if consent was already given. When offline it
     * only shows messages and leaves connectingCount unchanged. When connected it disconnects and
     * shows a toast only on success.
     */
    public final void startVpn() {
        if (!this.connected) {
            if (this.networkChecker.isOnline(getContext())) {
                Intent intent = VpnService.prepare(getContext());
                if (intent != null) {
                    startActivityForResult(intent, 1);
                } else {
                    // The reset comes before the setStatus below. After onServerSelected's two
                    // earlier "connecting" calls the count therefore ends at 1, not 3. When
                    // consent is needed there is no reset, and onActivityResult resets it later.
                    connectingCount = 0;
                    new Thread(new ConnectRunnable(this)).start();
                }
                this.binding.vpnBtn.setBackgroundResource(R.drawable.blue);
                setStatus("connecting");
            } else {
                showToast((String)this.getActivity().getText(R.string.no_internet));
                this.binding.statusMessage.setText(this.getActivity().getText(R.string.no_network));
                this.binding.loadingView.setVisibility(View.GONE);
            }
        } else if (stopVpn()) {
            this.showToast((String)this.getActivity().getText(R.string.disconnect_succ));
        }

    }
    /**
     * Builds a native ad loader for the ADMOB_ADS_UNIT_ID unit, registers a callback for loaded
     * ads, options and an error listener, then sends one request. Each registration is in its own
     * try, so a failed step is logged and the remaining steps still run.
     */
    public final void loadNativeAd() {
        FragmentActivity _activity = getActivity();
        String ADMOB_ADS_UNIT_ID = getString(R.string.ADMOB_ADS_UNIT_ID);
        t.r(_activity, "context cannot be null");
        x7 build = i8.i.b;
        r2 adapterCreator = new r2();
        d.c.b.b.a.c_2 adLoader1 = null;
        p8 adLoader = (p8)new e8(build, _activity, ADMOB_ADS_UNIT_ID, adapterCreator).b(_activity, false);
        d.c.b.b.a.r.j_2.a listener = new d.c.b.b.a.r.j_2.a() {
            @Override
            public void a(d.c.b.b.a.r.j_2 nativeAd) {
                // The previous native ad is destroyed before being replaced, so only one is held
                // at a time.
                if (MainFragment.this.nativeAd != null) {
                    n1 oldAd = (n1) MainFragment.this.nativeAd;
                    try {
                        oldAd.a.destroy();
                    } catch (RemoteException exception) {
                        t.t2("", exception);
                    }
                }
                MainFragment.this.nativeAd = nativeAd;
                // The callback runs after the load, looks up the placeholder through getView(),
                // and swaps its contents for the new ad view.
                FrameLayout frameLayout = MainFragment.this.getView().findViewById(R.id.fl_adplaceholder);
                UnifiedNativeAdView adView = (UnifiedNativeAdView)MainFragment.this.getLayoutInflater().inflate(R.layout.ad_unified, null);
                MainFragment.populateAd(MainFragment.this, nativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);

            }
        };

        try {
            adLoader.D1(new v1(listener));
        } catch (RemoteException exception) {
            t.w2("Failed to add google native ad listener", exception);
        }

        d.c.b.b.a.r.c_2 nativeAdOptions = new d.c.b.b.a.r.c_2.a().a();

        try {
            adLoader.g3(new d.c.b.b.e.a.t(nativeAdOptions));
        } catch (RemoteException exception) {
            t.w2("Failed to specify native ad options", exception);
        }

        // Load errors are ignored; no retry is made.
        d.c.b.b.a.b adListener = (new d.c.b.b.a.b() {
            @Override
            public void c(int errorCode) {
            }
        });

        try {
            adLoader.W2(new j7(adListener));
        } catch (RemoteException exception) {
            t.w2("Failed to set AdListener.", exception);
        }

        try {
            adLoader1 = new d.c.b.b.a.c_2(_activity, adLoader.S2());
        } catch (RemoteException exception) {
            t.t2("Failed to build AdLoader.", exception);
        }

        adLoader1.a(new d.c.b.b.a.d_2.a().a());

    }

    /**
     * Every call starts a new ping run, whatever the state. A null state skips the switch, and
     * states not listed fall through; in both cases only the network check below runs.
     */
    public void onVpnStateChanged(String vpnStateFromBroadcast) {
        new ServerPingTask().execute();
        if (vpnStateFromBroadcast != null)
            switch (vpnStateFromBroadcast) {
                case "DISCONNECTED":
                    this.connected = false;
                    // Clearing the static state means onViewCreated's sync later sees an empty
                    // string, which matches no case.
                    OpenVPNService.G = "";
                    // After the first disconnect, first_time is "no", so onClick's next connect
                    // tap takes the interstitial branch.
                    prefs.editor.putString("first_time", "no");
                    prefs.editor.commit();
                    this.binding.statusMessage.setText("");
                    break;

                case "CONNECTED":
                    this.connected = true;
                    this.setStatus("connected");
                    this.inactiveCount = 0;
                    this.interstitialAdSecond.d();
                    this.adCounter = ++this.adCounter % 5;
                    this.loadNativeAd();

                    if (this.connectRequested) {
                        Log.d("***", "concount: " + prefs.getConnectionCount());
                        // The count changes only when it is exactly 2, and becomes (2 + 1) % 4 =
                        // 3; other values are left as they are.
                        if (prefs.getConnectionCount() == 2) {
                            prefs.editor.putInt("connection_count", (prefs.getConnectionCount() + 1) % 4);
                            prefs.editor.commit();
                        }
                    }
                    this.binding.vpnBtn.setBackgroundResource(R.drawable.connected);
                    this.binding.statusMessage.setText("");
                    Log.d(">>>", "setStatus: " + selectedServer.country);
                    if (selectedServer.country.equals("BEST")) {
                        Log.d(">>>", "HERE!!!!!");
                    }
                    // For BEST, the country and flag of the entry at selectedIndex in
                    // loadServers() replace the "auto" label.
                    if (selectedServer.country.equals("BEST")) {
                        ArrayList<ServerEntry> _servers = ((MainActivity)getActivity()).loadServers();
                        this.binding.serverCountry.setText((_servers.get(this.selectedIndex)).country);
                        Glide.with(getContext()).load(prefs.preferences.getString("flags_url", "http://203.0.113.10/flags/") + (_servers.get(this.selectedIndex)).flag + ".png").into(this.binding.serverFlag);
                    }
                    this.binding.connectionStatus.setText(R.string.connected);
                    break;

                case "RECONNECTING":
                    this.binding.vpnBtn.setBackgroundResource(R.drawable.blue);
                    this.setStatus("connecting");
                    this.binding.statusMessage.setText("Reconnecting...");
                    break;

                case "AUTH":
                    this.binding.vpnBtn.setBackgroundResource(R.drawable.blue);
                    this.binding.statusMessage.setText("server authenticating!!");
                    break;

                case "WAIT":
                    this.binding.vpnBtn.setBackgroundResource(R.drawable.blue);
                    this.binding.statusMessage.setText("waiting for server connection!!");
                    break;

                case "NONETWORK":
                    this.binding.vpnBtn.setBackgroundResource(R.drawable.con);
                    this.binding.statusMessage.setText("No network connection");
                    break;
            }
        // When offline, this message overrides whatever the switch set in statusMessage.
        if (!isNetworkConnected()) {
            this.binding.statusMessage.setText(this.getActivity().getText(R.string.no_network));
        }
    }

    /**
     * Applies one of six named statuses to the button, status text and loader. Any other string,
     * including the "tap to connect" passed by stopVpn, changes nothing.
     */
    public void setStatus(String status) {
        int timeoutStep = 5;
        int connectingStep = 1;
        // connectingCount value on which the BEST retry fires.
        int retryAttempt = 2;
        Log.d("*P   ", "status: " + status);
        if (status.equals("connect")) {
            this.binding.vpnBtn.setBackgroundResource(R.drawable.con);
            this.binding.connectionStatus.setText(R.string.not_connected);
            this.binding.loadingView.setVisibility(View.GONE);
            // Returns early, so the "connect" status never reaches the counters or the animation.
            return;
        }
        else if (status.equals("connecting")) {
            this.connectingCount += connectingStep;
            Log.d(">>>", "setStatus: " + this.selectedServer.country);
            this.binding.vpnBtn.setBackgroundResource(R.drawable.blue);
            // Pulses the button between full and 0.55 alpha every 600 ms, reversing, with no end;
            // the "connected" branch cancels it.
            Animation animation = new AlphaAnimation(1.0F, 0.55F);
            animation.setDuration(600L);
            animation.setInterpolator(new LinearInterpolator());
            animation.setRepeatCount(Animation.INFINITE);
            animation.setRepeatMode(Animation.REVERSE);
            this.binding.vpnBtn.startAnimation(animation);
            this.binding.connectionStatus.setText(this.getContext().getString(R.string.state_connecting));
            if (!this.isNetworkConnected())
                this.binding.connectionStatus.setText(R.string.no_network);
            if (!this.isNetworkConnected())
                this.binding.connectionStatus.setText(R.string.no_network);
            // On the second "connecting" while the label reads BEST, the button is clicked again,
            // which re-enters onClick. The timeout is raised by 5, e.g. 180 to 185, and a new ping
            // run starts.
            if (this.binding.serverCountry.getText().equals("BEST") && this.connectingCount == retryAttempt) {
                Log.d("*P", "status: " + this.selectedIndex);
                this.binding.vpnBtn.performClick();
                this.timeoutMs += timeoutStep;
                new ServerPingTask().execute();
            }
        } else if (status.equals("connected")) {
            this.binding.connectionStatus.setText(this.getResources().getText(R.string.state_connected));
            this.binding.vpnBtn.setBackgroundResource(R.drawable.connected);
            try {
                // getAnimation() may return null when no animation was started; the resulting
                // exception is ignored.
                this.binding.vpnBtn.getAnimation().cancel();
            } catch (Exception exception) {}
            // Each "connected" lowers the ping timeout by 5 ms, e.g. 180 to 175. Socket.connect
            // treats 0 as no timeout, so timeoutMs stops at 5 ms.
            this.timeoutMs = Math.max(timeoutStep, this.timeoutMs - timeoutStep);
            new ServerPingTask().execute();
            // Same BEST label update as the CONNECTED case in onVpnStateChanged.
            if (this.selectedServer.country.equals("BEST")) {
                ArrayList<ServerEntry> _servers = ((MainActivity)this.getActivity()).loadServers();
                this.binding.serverCountry.setText((_servers.get(this.selectedIndex)).country);
                Glide.with(getContext()).load(prefs.preferences.getString("flags_url", "http://203.0.113.10/flags/") + (_servers.get(this.selectedIndex)).flag + ".png").into(this.binding.serverFlag);
            }
            try {
                this.binding.loadingView.setVisibility(View.GONE);
            } catch (Exception exception) {}
        }else if (status.equals("tryDifferentServer")) {
            this.binding.connectionStatus.setText("Try Different\nServer");
        }else if (status.equals("loading")) {
            this.binding.connectionStatus.setText("Loading Server..");
            this.binding.vpnBtn.setBackgroundResource(R.drawable.blue);
        }else if (status.equals("invalidDevice")) {
            this.binding.connectionStatus.setText("Invalid Device");
        }else if (status.equals("authenticationCheck")) {
            this.binding.vpnBtn.setBackgroundResource(R.drawable.blue);
            this.binding.connectionStatus.setText("Authentication \n Checking...");
        }
    }

    /**
     * Stops through the static manager and process held by VpnController. Any exception returns
     * false and leaves connected unchanged.
     */
    public boolean stopVpn() {
        try {
            VpnController.manager.stop();
            VpnController.process.destroy();
            setStatus("tap to connect");
            this.connected = false;
            return true;
        } catch (Exception exception) {
            exception.printStackTrace();
            return false;
        }
    }

    /**
     * Called from statusReceiver on each broadcast whose rate token parsed.
     */
    public void updateStats(String duration, String lastPacket, String byteIn, String byteOut) {
        this.binding.durationText.setText(duration);
        this.binding.lastPacketText.setText("Packet Received: " + lastPacket + " second ago");
        this.binding.byteInText.setText(byteIn);
        this.binding.byteOutText.setText(byteOut);
        Log.d("OX Debug", "jap");
        // For a named server the flag and country are written again on every update. For BEST they
        // are left as the CONNECTED handling set them.
        if (!this.selectedServer.country.equals("BEST")) {
            Glide.with(getContext()).load(prefs.preferences.getString("flags_url", "http://cdn.example/flags/") + this.selectedServer.flag + ".png").into(this.binding.serverFlag);
            this.binding.serverCountry.setText(this.selectedServer.country);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.vpnBtn) {
            // While connected, a tap asks for confirmation instead of disconnecting at once. A
            // native ad is loaded into the dialog through adLoaderBuilder, and both buttons get
            // this fragment.
            if (this.connected) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
                String message = this.getActivity().getString(R.string.connection_close_confirm);
                builder.setMessage(message);
                builder.setView(this.getLayoutInflater().inflate(R.layout.dialogue, null));
                builder.setPositiveButton(this.getActivity().getString(R.string.yes), new DisconnectConfirmListener(this));
                builder.setNegativeButton(this.getActivity().getString(R.string.no), new DisconnectCancelListener(this));
                final AlertDialog dialog = builder.create();
                this.adLoaderBuilder.b(new DialogNativeAdListener(this, dialog));
                d.c.b.b.a.r.c_2 nativeAdOptions = (new d.c.b.b.a.r.c_2.a()).a();
                this.adLoaderBuilder.d(nativeAdOptions);
                this.adLoaderBuilder.c(new DialogAdListener(this));
                d.c.b.b.a.c_2 adLoader = this.adLoaderBuilder.a();
                d.c.b.b.a.d_2 adRequest = (new d.c.b.b.a.d_2.a()).a();
                adLoader.a(adRequest);
                dialog.show();
            } else {
                // The very first connect tap only clears first_time. Later taps use interstitialAd
                // and advance adCounter.
                if (this.prefs.preferences.getString("first_time", "yes").equals("yes")) {
                    this.prefs.editor.putString("first_time", "no");
                    this.prefs.editor.commit();
                } else {
                    this.interstitialAd.d();
                    this.adCounter = ++this.adCounter % 5;
                }
                // Exceptions from startVpn are ignored, so connectRequested below is still set.
                try {
                    this.startVpn();
                } catch (Exception exception) {}
            }
            // Set on both the connect and disconnect paths.
            this.connectRequested = true;
            if (this.selectedServer.country.equals("BEST")) {
                this.binding.connectionStatus.setText(R.string.finding_best);
                if (!isNetworkConnected())
                    this.binding.connectionStatus.setText(R.string.no_network);
            }
        }
    }

    /**
     * True only when there is an active network and it reports itself connected.
     */
    public final boolean isNetworkConnected() {
        Activity activity = this.getActivity();
        ConnectivityManager connectivityManager = (ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    public void showToast(String msg) {
        Toast.makeText(this.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Tries a TCP connection to port 443 on each server in loadServers() order, with a timeout of
     * timeoutMs. The index of each server that accepts is added to reachableServers, and the
     * connection is closed.
     */
    public class ServerPingTask extends AsyncTask<Void, Integer, String> {
        /**
         * Prefix for this task's log tags.
         */
        public String tag = ServerPingTask.class.getSimpleName();

        @Override
        public String doInBackground(Void... params) {
            try {
                ArrayList<ServerEntry> _servers = ((MainActivity)getActivity()).loadServers();
                for (int i = 0; i < _servers.size(); i++) {
                    Socket sock;
                    // An unresolved host makes connect throw UnknownHostException, an IOException,
                    // so that server is skipped.
                    InetSocketAddress socketAddress = new InetSocketAddress((_servers.get(i)).host, 443);
                    try {
                        sock = new Socket();
                        sock.connect(socketAddress, timeoutMs);
                        sock.close();
                    } catch (IOException e) {
                        // Only a connect and close that both succeed leave sock non-null; if close
                        // throws after a successful connect, the server is not counted.
                        sock = null;
                    }
                    if (sock != null)
                        reachableServers.add(Integer.valueOf(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("*** config   ", "exception: " + e.getMessage());
            }
            return "You are at PostExecute";
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.d(tag + " onPostExecute", "" + result);
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            Log.d(tag + " onProgressUpdate", "You are in progress update ... " + values[0]);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }
}
