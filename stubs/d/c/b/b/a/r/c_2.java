package d.c.b.b.a.r;

/** Stand-in for the ad SDK (not rebuilt; see README): native-ad options and their builder. */
public class c_2 {

    public static class a {
        public c_2 a() {
            return new c_2();
        }
    }
}
