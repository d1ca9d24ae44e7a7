package d.c.b.b.f.b;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.res.core.VpnController;

import de.blinkt.openvpn.core.OpenVPNService;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the OpenVPN library's start call (the library is not served by any registry, and
 * the tunnel device is not rebuilt; see README). c0 reads "remote HOST PORT" from the config,
 * opens a TCP connection there and keeps traffic flowing over it; every second it reports the
 * duration, the last packet's age and the real byte counts as a local "connectionState"
 * broadcast, which carries the state only when the state has changed. The running tunnel is
 * handed to VpnController, whose manager and process end it.
 */
public class j3 {
    /** The last profile that c0 was handed. */
    public static String config;
    public static String name;
    public static String user;
    public static String pass;

    public static void c0(Context context, String config, String name, String user, String pass) throws RemoteException {
        // Only the first remote line is used, where OpenVPN tries each remote line in turn.
        Matcher remote = Pattern.compile("(?m)^\\s*remote\\s+(\\S+)(?:\\s+(\\d+))?").matcher(config == null ? "" : config);
        if (!remote.find()) {
            throw new RemoteException("no remote in the config of " + name);
        }
        j3.config = config;
        j3.name = name;
        j3.user = user;
        j3.pass = pass;
        if (VpnController.manager != null) {
            VpnController.manager.stop();
            VpnController.process.destroy();
        }
        // 1194 is OpenVPN's default port, but the link here is always a plain TCP socket, whatever
        // proto the config names, where OpenVPN defaults to UDP and runs a tunnel device.
        int port = remote.group(2) == null ? 1194 : Integer.parseInt(remote.group(2));
        Tunnel tunnel = new Tunnel(context.getApplicationContext(), remote.group(1), port);
        VpnController.manager = tunnel;
        VpnController.process = tunnel;
        new Thread(tunnel, "tunnel " + name).start();
    }

    static String rate(double bytes) {
        String[] units = {"B", "kB", "MB", "GB"};
        int unit = 0;
        while (bytes >= 1000 && unit < units.length - 1) {
            bytes /= 1000;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", bytes, units[unit]);
    }

    static class Tunnel extends Process implements VpnController.Manager, Runnable {
        final Context context;
        final String host;
        final int port;
        volatile boolean running = true;
        volatile Socket socket;
        boolean reportedEnd;
        String state;

        Tunnel(Context context, String host, int port) {
            this.context = context;
            this.host = host;
            this.port = port;
        }

        void report(String state, long seconds, long lastPacket, long in, long inRate, long out, long outRate) {
            boolean changed;
            synchronized (this) {
                if (reportedEnd) {
                    return;
                }
                reportedEnd = state.equals("DISCONNECTED");
                changed = !state.equals(this.state);
                this.state = state;
            }
            Intent intent = new Intent("connectionState");
            if (changed) {
                OpenVPNService.G = state;
                intent.putExtra("state", state);
            }
            intent.putExtra("duration", String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
            intent.putExtra("lastPacketReceive", String.valueOf(lastPacket));
            intent.putExtra("byteIn", rate(in) + " - " + rate(inRate) + "/s");
            intent.putExtra("byteOut", rate(out) + " - " + rate(outRate) + "/s");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }

        Socket connect() throws IOException {
            Socket s = new Socket();
            s.connect(new InetSocketAddress(host, port), 5000);
            s.setSoTimeout(1000);
            socket = s;
            return s;
        }

        @Override
        public void run() {
            long start = System.currentTimeMillis();
            long lastReceived = start;
            long in = 0, out = 0, lastIn = 0, lastOut = 0;
            byte[] buffer = new byte[4096];
            report("WAIT", 0, 0, 0, 0, 0, 0);
            try {
                Socket s = connect();
                report("AUTH", 0, 0, 0, 0, 0, 0);
                while (running) {
                    long now = System.currentTimeMillis();
                    try {
                        OutputStream os = s.getOutputStream();
                        byte[] packet = ("keepalive " + now + "\n").getBytes(StandardCharsets.US_ASCII);
                        os.write(packet);
                        os.flush();
                        out += packet.length;
                        InputStream is = s.getInputStream();
                        int n = is.read(buffer);
                        if (n < 0) {
                            throw new IOException("closed by the server");
                        }
                        in += n;
                        while (is.available() > 0 && (n = is.read(buffer)) > 0) {
                            in += n;
                        }
                        lastReceived = System.currentTimeMillis();
                    } catch (IOException e) {
                        if (!running) {
                            break;
                        }
                        report("RECONNECTING", (now - start) / 1000, (now - lastReceived) / 1000, in, 0, out, 0);
                        s.close();
                        s = connect();
                        continue;
                    }
                    now = System.currentTimeMillis();
                    report("CONNECTED", (now - start) / 1000, (now - lastReceived) / 1000, in, in - lastIn, out, out - lastOut);
                    lastIn = in;
                    lastOut = out;
                    Thread.sleep(1000);
                }
            } catch (IOException | InterruptedException e) {
                // connection refused, lost, or ended by destroy()
            }
            destroy();
        }

        @Override
        public void stop() {
            running = false;
        }

        @Override
        public void destroy() {
            running = false;
            try {
                if (socket != null) {
                    socket.close();
                }
            } catch (IOException e) {
                // already closed
            }
            report("DISCONNECTED", 0, 0, 0, 0, 0, 0);
        }

        /**
         * These streams are empty: writes are dropped and reads end at once, unlike a Process's
         * pipes to a child.
         */
        @Override
        public OutputStream getOutputStream() {
            return OutputStream.nullOutputStream();
        }

        @Override
        public InputStream getInputStream() {
            return InputStream.nullInputStream();
        }

        @Override
        public InputStream getErrorStream() {
            return InputStream.nullInputStream();
        }

        /**
         * Returns 0 at once, even while the tunnel thread runs, unlike Process.waitFor, which
         * blocks until the process ends; exitValue likewise never throws for a running tunnel.
         */
        @Override
        public int waitFor() {
            return 0;
        }

        @Override
        public int exitValue() {
            return 0;
        }
    }
}
