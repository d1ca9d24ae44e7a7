package d.c.b.b.a;

/** Stand-in for the ad SDK (not rebuilt; see README): an ad listener; c is told a failed load. */
public abstract class b {

    public void c(int errorCode) {
    }
}
