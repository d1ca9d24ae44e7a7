/*
 * Holds one static string and has no service behaviour.
 */
package de.blinkt.openvpn.core;

/**
 * Stand-in for the OpenVPN library's service (the library is not served by any registry; see
 * README). G holds the last state that the tunnel stand-in, d.c.b.b.f.b.j3, reported.
 */
public class OpenVPNService {
    public static String G;

    public OpenVPNService() {
    }
}
