package c.b.k;

import android.content.Context;
import android.util.Log;

/** Stand-in for the ad SDK (not rebuilt; see README): its static helpers: initialise, null check, log. */
public class t {

    public static void t0(Context context, String appId) {
        Log.d("Ads", "initialised for " + appId);
    }

    public static <T> T r(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }

    public static void y2(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void t2(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void w2(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
