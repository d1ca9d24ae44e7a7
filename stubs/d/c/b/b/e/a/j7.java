package d.c.b.b.e.a;

import d.c.b.b.a.b;

/** Stand-in for the ad SDK (not rebuilt; see README): an ad listener as the loader keeps it. */
public class j7 {
    public final b a;

    public j7(b a) {
        this.a = a;
    }
}
