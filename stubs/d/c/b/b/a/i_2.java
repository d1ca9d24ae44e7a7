package d.c.b.b.a;

import android.content.Context;

import d.c.b.b.e.a.ia;

/** Stand-in for the ad SDK (not rebuilt; see README): an interstitial ad. It never loads, so it is never shown. */
public class i_2 {
    public final ia a = new ia();

    public i_2(Context context) {
    }

    public void b(String adUnitId) {
    }

    public void a(d_2 request) {
    }

    public void d() {
    }
}
