/*
 * Static slots for the running tunnel, shared by the whole process; AppTestBase stops both and
 * resets them to null after each test.
 */
package app.res.core;

/**
 * The running tunnel, handed over by the VPN library when it starts one: stopVpn stops its
 * manager, then destroys its process.
 */
public class VpnController {
    public static Manager manager;
    public static Process process;

    public interface Manager {
        void stop();
    }
}
