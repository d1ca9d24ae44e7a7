package d.c.b.b.a;

/** Stand-in for the ad SDK (not rebuilt; see README): an ad request and its builder. */
public class d_2 {

    public static class a {
        public d_2 a() {
            return new d_2();
        }
    }
}
