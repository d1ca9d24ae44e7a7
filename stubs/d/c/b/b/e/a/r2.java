package d.c.b.b.e.a;

/** Stand-in for the ad SDK (not rebuilt; see README): the mediation adapter creator. */
public class r2 {
}
