/*
 * Fills the disconnect dialog's placeholder each time the native ad load delivers an ad. It
 * inflates a fresh ad_unified view, lets MainFragment.populateAd bind the ad's assets into it, and
 * then swaps that view into the dialog. It holds both the fragment, for its inflater and the
 * populate call, and the dialog that owns the placeholder.
 */
package app.vpn.connect;

import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.network.giraffe.R;

import d.c.b.b.a.r.j_2;

/**
 * Puts the native ad loaded for the disconnect dialog into the dialog's ad placeholder.
 */
public class DialogNativeAdListener implements j_2.a {
    public final MainFragment fragment;
    public final AlertDialog dialog;

    public DialogNativeAdListener(MainFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void a(j_2 nativeAd) {
        // The placeholder is looked up when the ad arrives, so the dialog must already hold its
        // content by then.
        FrameLayout frameLayout = dialog.findViewById(R.id.fl_adplaceholder);
        UnifiedNativeAdView adView = (UnifiedNativeAdView) fragment.getLayoutInflater().inflate(R.layout.ad_unified, null);
        MainFragment.populateAd(fragment, nativeAd, adView);
        // Clearing first keeps exactly one ad in the placeholder when several loads deliver;
        // ConnectTest expects a single child.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
