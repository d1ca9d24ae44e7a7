/*
 * Returns a native ad's assets from a public Remote record through the j_2 getters; Remote's f and
 * L3 give headline and media.
 */
package d.c.b.b.e.a;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;

import d.c.b.b.a.r.j_2;

/** Stand-in for the ad SDK (not rebuilt; see README): a loaded native ad. Each asset it lacks is null. */
public class n1 extends j_2 {
    public final Remote a;
    public final Image c_4;

    public n1(Remote a, Image c_4) {
        this.a = a;
        this.c_4 = c_4;
    }

    public String a() {
        return a.advertiser;
    }

    public String b() {
        return a.body;
    }

    public String c() {
        return a.callToAction;
    }

    public String d() {
        return a.price;
    }

    public Double e() {
        return a.stars;
    }

    public String f() {
        return a.store;
    }

    public static class Remote {
        public String headline;
        public String body;
        public String callToAction;
        public String price;
        public String store;
        public String advertiser;
        public Double stars;
        public Object media;

        public String f() throws RemoteException {
            return headline;
        }

        public Object L3() throws RemoteException {
            return media;
        }

        public void destroy() throws RemoteException {
        }
    }

    public static class Image {
        public final Drawable b_3;

        public Image(Drawable b_3) {
            this.b_3 = b_3;
        }
    }
}
