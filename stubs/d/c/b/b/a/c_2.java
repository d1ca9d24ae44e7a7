package d.c.b.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import d.c.b.b.e.a.j7;
import d.c.b.b.e.a.n1;
import d.c.b.b.e.a.p8;
import d.c.b.b.e.a.t;
import d.c.b.b.e.a.v1;

/** Stand-in for the ad SDK (not rebuilt; see README): a native-ad loader and its builder. A load hands the
 * native-ad listener, on the main thread, a plain ad with a headline, a body and a call to action. */
public class c_2 {
    public final p8 loader;

    public c_2(Context context, p8 loader) {
        this.loader = loader;
    }

    /**
     * The request is ignored and this load always succeeds, never calling the ad listener kept in
     * loader, where a real load can fail.
     */
    public void a(d_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (loader.nativeListener != null) {
                    n1.Remote assets = new n1.Remote();
                    assets.headline = "Test ad";
                    assets.body = "An ad stand-in";
                    assets.callToAction = "Open";
                    loader.nativeListener.a.a(new n1(assets, null));
                }
            }
        });
    }

    public static class a {
        public final Context context;
        public final p8 loader = new p8();

        public a(Context context, String adUnitId) {
            this.context = context;
        }

        public a b(d.c.b.b.a.r.j_2.a listener) {
            loader.nativeListener = new v1(listener);
            return this;
        }

        public a d(d.c.b.b.a.r.c_2 options) {
            loader.options = new t(options);
            return this;
        }

        public a c(b listener) {
            loader.adListener = new j7(listener);
            return this;
        }

        public c_2 a() {
            return new c_2(context, loader);
        }
    }
}
