/*
 * Binds the views of fragment_main by hand, with one findViewById per field, so each field is
 * fixed once when the binding is made. MainFragment keeps a MainBinding, and ConnectTest reads the
 * button background and these text views through it to check the connection state.
 */
package app.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.network.giraffe.R;

/**
 * The views of fragment_main, bound by hand: no data binding compiler runs in this build.
 */
public class MainBinding {
    /**
     * The view that was searched; see inflate for when it is the container instead of the layout.
     */
    public final View root;
    public final Button vpnBtn;
    public final ImageButton refreshButton;
    public final TextView serverCountry;
    public final ImageView serverFlag;
    /**
     * Shows the state messages from the connection broadcast, such as reconnecting or waiting, and
     * the no network text.
     */
    public final TextView statusMessage;
    /**
     * Shows the short connection label, for example connecting, connected or not connected.
     */
    public final TextView connectionStatus;
    public final View loadingView;
    /**
     * These four are filled from the traffic broadcast: the duration as HH:MM:SS, the last packet
     * line, and the inbound and outbound rates, which end in B/s.
     */
    public final TextView durationText;
    public final TextView lastPacketText;
    public final TextView byteInText;
    public final TextView byteOutText;
    public final TextView statusView;

    /**
     * Any id that is missing from the given view leaves its field null; the constructor does not
     * check for this.
     */
    public MainBinding(View root) {
        this.root = root;
        this.vpnBtn = root.findViewById(R.id.vpnBtn);
        this.refreshButton = root.findViewById(R.id.refreshButton);
        this.serverCountry = root.findViewById(R.id.serverCountry);
        this.serverFlag = root.findViewById(R.id.serverFlag);
        this.statusMessage = root.findViewById(R.id.statusMessage);
        this.connectionStatus = root.findViewById(R.id.connectionStatus);
        this.loadingView = root.findViewById(R.id.loadingView);
        this.durationText = root.findViewById(R.id.durationText);
        this.lastPacketText = root.findViewById(R.id.lastPacketText);
        this.byteInText = root.findViewById(R.id.byteInText);
        this.byteOutText = root.findViewById(R.id.byteOutText);
        this.statusView = root.findViewById(R.id.statusView);
    }

    public static MainBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        // When attachToParent is true, LayoutInflater returns the container rather than the
        // inflated layout, so root and getRoot become the container. The lookups still succeed
        // because they search the whole container.
        return new MainBinding(inflater.inflate(R.layout.fragment_main, container, attachToParent));
    }

    public View getRoot() {
        return root;
    }
}
