/*
 * Robolectric tests for the ad and side screens. They cover where native ads go and how
 * MainFragment.populateAd binds their assets, the Mad house ad screen driven by a JSON extra, the
 * server-change screen saving through its fragment, and the toolbar's share, rate and policy
 * buttons. Each test gets its stub server and address settings from AppTestBase, and idles the
 * paused main looper after an action so that posted work runs before the assertions.
 */
package com.valtavo.oxvpn.view;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.vpn.connect.MainFragment;
import app.vpn.core.model.ServerEntry;
import app.vpn.core.ui.ChangeFragment;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.network.giraffe.R;
import com.squareup.picasso.PicassoProvider;

import d.c.b.b.e.a.n1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsAndScreensTest extends AppTestBase {

    @Test
    public void nativeAdGoesIntoThePlaceholderReplacingThePreviousOne() throws Exception {
        // openMain stores the configuration and idles the main looper, so the main screen's first
        // native ad has already arrived, headlined Test ad.
        MainActivity main = openMain();
        MainFragment fragment = (MainFragment) main.fragment;
        FrameLayout placeholder = main.findViewById(R.id.fl_adplaceholder);
        assertEquals(1, placeholder.getChildCount());
        View first = placeholder.getChildAt(0);
        assertEquals("Test ad", ((TextView) first.findViewById(R.id.ad_headline)).getText().toString());
        assertNotNull(fragment.adView);

        // A second load must replace the first ad rather than add to it: the child count stays 1
        // and the child is a new view.
        fragment.loadNativeAd();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, placeholder.getChildCount());
        assertNotSame(first, placeholder.getChildAt(0));
    }

    /**
     * The first ad has a headline, body, price, stars and icon but no call to action, store or
     * advertiser; the second ad is the reverse. A missing text asset leaves its view INVISIBLE,
     * while a missing icon makes the icon GONE.
     */
    @Test
    public void populateAdShowsEachAssetTheAdHasAndHidesEachItLacks() throws Exception {
        MainActivity main = openMain();
        n1.Remote some = new n1.Remote();
        some.headline = "Headline";
        some.body = "Body";
        some.price = "Free";
        some.stars = 4.0;
        // A solid colour drawable serves as the icon image; the second ad passes null so that it
        // has no icon at all.
        UnifiedNativeAdView view = populate(main, new n1(some, new n1.Image(new ColorDrawable(0xFF00FF00))));
        assertEquals("Headline", ((TextView) view.getHeadlineView()).getText().toString());
        assertEquals("Body", ((TextView) view.getBodyView()).getText().toString());
        assertEquals(View.VISIBLE, view.getIconView().getVisibility());
        assertEquals(View.VISIBLE, view.getPriceView().getVisibility());
        assertEquals(4.0f, ((RatingBar) view.getStarRatingView()).getRating(), 0.01);
        assertEquals(View.VISIBLE, view.getStarRatingView().getVisibility());
        assertEquals(View.INVISIBLE, view.getCallToActionView().getVisibility());
        assertEquals(View.INVISIBLE, view.getStoreView().getVisibility());
        assertEquals(View.INVISIBLE, view.getAdvertiserView().getVisibility());

        n1.Remote others = new n1.Remote();
        others.callToAction = "Install";
        others.store = "Store";
        others.advertiser = "Advertiser";
        view = populate(main, new n1(others, null));
        assertEquals("Install", ((Button) view.getCallToActionView()).getText().toString());
        assertEquals(View.VISIBLE, view.getStoreView().getVisibility());
        assertEquals(View.VISIBLE, view.getAdvertiserView().getVisibility());
        assertEquals(View.INVISIBLE, view.getBodyView().getVisibility());
        assertEquals(View.INVISIBLE, view.getPriceView().getVisibility());
        assertEquals(View.INVISIBLE, view.getStarRatingView().getVisibility());
        assertEquals(View.GONE, view.getIconView().getVisibility());
    }

    /**
     * Inflates a fresh ad view on every call, so nothing from an earlier populate carries over. It
     * also checks that the view ends up holding the same ad object.
     */
    static UnifiedNativeAdView populate(MainActivity main, n1 ad) {
        UnifiedNativeAdView view = (UnifiedNativeAdView) main.getLayoutInflater().inflate(R.layout.ad_unified, null);
        MainFragment.populateAd((MainFragment) main.fragment, ad, view);
        assertEquals(ad, view.nativeAd);
        return view;
    }

    /**
     * Starts Mad with its ad JSON in the ad extra and runs it through setup, that is create, start
     * and resume.
     */
    ActivityController<Mad> mad(String ad) {
        Intent intent = new Intent(context, Mad.class).putExtra("ad", ad);
        return Robolectric.buildActivity(Mad.class, intent).setup();
    }

    @Test
    public void houseAdShowsItsAdAndEachCloseOpensMain() throws Exception {
        // Picasso's content provider is registered by hand before the screen starts, because the
        // screen's images are checked to load.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The JSON keys are logo, title, text, stars, target and Image, the last with a capital I.
        // Both images point at flag files on the stub server.
        String ad = "{\"logo\":\"" + server.base() + "/flags/de.png\",\"title\":\"Fast VPN\",\"text\":\"Try it\","
                + "\"stars\":4.5,\"target\":\"https://example.com/app\",\"Image\":\"" + server.base() + "/flags/fr.png\"}";
        Mad screen = mad(ad).get();
        assertEquals("Fast VPN", ((TextView) screen.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals("Try it", ((TextView) screen.findViewById(R.id.ad_body)).getText().toString());
        assertEquals(4.5f, ((RatingBar) screen.findViewById(R.id.ad_stars)).getRating(), 0.01);
        ImageView icon = screen.findViewById(R.id.ad_app_icon);
        ImageView media = screen.findViewById(R.id.ad_media);
        // The two images arrive asynchronously, so the test keeps idling until both views hold a
        // drawable.
        waitFor(() -> icon.getDrawable() != null && media.getDrawable() != null);

        // The call-to-action button opens the ad's target with an ACTION_VIEW intent.
        screen.findViewById(R.id.ad_call_to_action).performClick();
        Intent target = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, target.getAction());
        assertEquals("https://example.com/app", target.getDataString());

        // Each of the three ways out, close, btn_close and back, starts MainActivity and finishes.
        // A new screen is built after each one because the previous screen is already finishing.
        screen.findViewById(R.id.close).performClick();
        assertReturnsToMain(screen);
        screen = mad(ad).get();
        screen.findViewById(R.id.btn_close).performClick();
        assertReturnsToMain(screen);
        screen = mad(ad).get();
        screen.onBackPressed();
        assertReturnsToMain(screen);
    }

    /**
     * The next started activity must be MainActivity, and the screen must be finishing.
     */
    static void assertReturnsToMain(Mad screen) {
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void houseAdWithInvalidJsonStillOpens() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        Mad screen = mad("not json").get();
        assertEquals("", ((TextView) screen.findViewById(R.id.ad_headline)).getText().toString());
        assertTrue(screen.getWindow().getDecorView().isShown());
    }

    @Test
    public void changeScreenSavesTheServerHandedToItsFragment() {
        ChangeActivity screen = Robolectric.buildActivity(ChangeActivity.class).setup().get();
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ChangeFragment);
        assertNotNull(((RecyclerView) screen.findViewById(R.id.serverListRv)).getAdapter());

        screen.serverSelector.onServerSelected(new ServerEntry("Japan", "jp", "http://x/jp.ovpn", "vpn", "vpn"));
        assertEquals("Japan", prefs.getString("server_country", null));
        assertEquals("http://x/jp.ovpn", prefs.getString("server_ovpn", null));
    }

    @Test
    public void toolbarSharesRatesAndOpensThePolicy() throws Exception {
        MainActivity main = openMain();
        main.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        String storePage = "https://play.google.com/store/apps/details?id=com.network.giraffe";
        assertTrue(text.endsWith(storePage));

        main.findViewById(R.id.rate).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog hands its button click to the listener through a message, so the looper must
        // run before the started activity is checked.
        shadowOf(getMainLooper()).idle();
        assertEquals(storePage, shadowOf(main).getNextStartedActivity().getDataString());

        main.findViewById(R.id.rate).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The reload runs in the background, so the test polls until the stored json text contains
        // Canada.
        waitFor(() -> prefs.getString("json", "").contains("Canada"));

        main.findViewById(R.id.pp).performClick();
        Intent policy = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertTrue(policy.getDataString().startsWith("https://docs.google.com/document/"));
    }
}
