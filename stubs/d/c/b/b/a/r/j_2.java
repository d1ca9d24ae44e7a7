package d.c.b.b.a.r;

/** Stand-in for the ad SDK (not rebuilt; see README): a native ad's assets, and the listener told of a loaded one. */
public abstract class j_2 {

    public abstract String a();

    public abstract String b();

    public abstract String c();

    public abstract String d();

    public abstract Double e();

    public abstract String f();

    public interface a {
        void a(j_2 nativeAd);
    }
}
