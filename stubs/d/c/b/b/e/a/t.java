package d.c.b.b.e.a;

import d.c.b.b.a.r.c_2;

/** Stand-in for the ad SDK (not rebuilt; see README): native-ad options as the loader keeps them. */
public class t {
    public final c_2 a;

    public t(c_2 a) {
        this.a = a;
    }
}
