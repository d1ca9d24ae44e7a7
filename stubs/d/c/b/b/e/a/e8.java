package d.c.b.b.e.a;

import android.content.Context;

/** Stand-in for the ad SDK (not rebuilt; see README): makes a native-ad loader. */
public class e8 {

    public e8(x7 build, Context context, String adUnitId, r2 adapterCreator) {
    }

    public p8 b(Context context, boolean unused) {
        return new p8();
    }
}
