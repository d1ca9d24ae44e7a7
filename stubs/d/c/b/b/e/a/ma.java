package d.c.b.b.e.a;

/** Stand-in for the ad SDK (not rebuilt; see README): a native ad's media content. */
public class ma {
    public final Object content;

    public ma(Object content) {
        this.content = content;
    }
}
