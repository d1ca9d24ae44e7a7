package d.c.b.b.e.a;

/** Stand-in for the ad SDK (not rebuilt; see README): the SDK's build. */
public class x7 {
}
