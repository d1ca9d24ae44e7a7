package d.c.b.b.e.a;

import d.c.b.b.a.r.j_2;

/** Stand-in for the ad SDK (not rebuilt; see README): a native-ad listener as the loader keeps it. */
public class v1 {
    public final j_2.a a;

    public v1(j_2.a a) {
        this.a = a;
    }
}
