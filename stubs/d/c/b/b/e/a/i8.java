package d.c.b.b.e.a;

/** Stand-in for the ad SDK (not rebuilt; see README): the SDK's singleton, holding its build. */
public class i8 {
    public static final i8 i = new i8();
    public final x7 b = new x7();
}
