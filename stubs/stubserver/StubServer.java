/*
 * The constructor binds both loopback sockets, then starts the accept thread and the HTTP server;
 * stop() closes them, so the blocked accept throws and the loop ends. Requests for paths outside
 * the data folder, or that are not regular files, get 404. Each tunnel connection is echoed on its
 * own daemon thread until the client closes.
 */
package stubserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the app's servers (see README): over HTTP it serves the files of a data folder
 * (stubs/data: the configuration, the server list, the flags and each server's .ovpn), with
 * "{base}" in text files replaced by its own address; on 127.0.0.1:443 it accepts the VPN
 * tunnel and the app's reachability ping, and echoes what it receives.
 *
 * Run: java stubs/stubserver/StubServer.java [httpPort] [dataFolder]   (as root, for port 443)
 */
public class StubServer {
    public final HttpServer http;
    public final ServerSocket tunnel;

    public StubServer(int httpPort, Path data) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), httpPort), 0);
        http.createContext("/", exchange -> {
            Path file = data.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            if (!file.startsWith(data) || !Files.isRegularFile(file)) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            byte[] body = Files.readAllBytes(file);
            if (!file.toString().endsWith(".png")) {
                body = new String(body, StandardCharsets.UTF_8).replace("{base}", base())
                        .getBytes(StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        tunnel = new ServerSocket();
        tunnel.setReuseAddress(true);
        tunnel.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443));
        Thread acceptor = new Thread(this::accept, "stub tunnel");
        acceptor.setDaemon(true);
        acceptor.start();
        http.start();
    }

    /** The HTTP address, e.g. http://127.0.0.1:8080 */
    public String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() throws IOException {
        http.stop(0);
        tunnel.close();
    }

    void accept() {
        while (!tunnel.isClosed()) {
            try {
                Socket client = tunnel.accept();
                Thread echo = new Thread(() -> echo(client), "stub echo");
                echo.setDaemon(true);
                echo.start();
            } catch (IOException e) {
                // closed by stop()
            }
        }
    }

    static void echo(Socket client) {
        byte[] buffer = new byte[4096];
        try (Socket s = client; InputStream in = s.getInputStream(); OutputStream out = s.getOutputStream()) {
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
                out.flush();
            }
        } catch (IOException e) {
            // the client went away
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/data").toAbsolutePath().normalize();
        StubServer server = new StubServer(port, data);
        System.out.println("stub server: " + server.base() + " serving " + data + ", tunnel echo on 127.0.0.1:443");
    }
}
