/*
 * Plain holder that AppSettings saves and reads back field by field. ChangeFragment's test builds
 * one from a country name, a flag code, an .ovpn address and two short strings.
 */
package app.vpn.core.model;

/**
 * One server of the list: its name (Alias), flag, the address of its .ovpn text, and the two
 * values handed to the VPN start call with it.
 */
public class ServerEntry {
    public String country;
    public String flag;
    public String ovpn;
    /**
     * ConnectTest finds this value, together with port, handed to the start call as the user and
     * password pair.
     */
    public String host;
    public String port;

    public ServerEntry(String country, String flag, String ovpn, String host, String port) {
        this.country = country;
        this.flag = flag;
        this.ovpn = ovpn;
        this.host = host;
        this.port = port;
    }
}
