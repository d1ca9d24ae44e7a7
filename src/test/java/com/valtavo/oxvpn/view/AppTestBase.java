/*
 * Base for the app tests. Before each test it starts a StubServer over the stubs/data files and
 * points the three address settings at it. After each test it ends any tunnel and clears the
 * static singletons that would otherwise leak into the next test. It also provides helpers that
 * read a stub file as served, open MainActivity with the configuration already stored, and poll a
 * condition while driving the paused main looper.
 */
package com.valtavo.oxvpn.view;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.res.core.VpnController;

import com.bumptech.glide.Glide;

import de.blinkt.openvpn.core.OpenVPNService;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Starts the stub server for each test and points the app's address settings at it. */
public abstract class AppTestBase {
    /**
     * The stub data folder, resolved against the working directory the tests run from.
     */
    static final Path DATA = Paths.get("stubs/data").toAbsolutePath();
    protected StubServer server;
    protected Context context;
    protected SharedPreferences prefs;

    @Before
    public void startServer() throws Exception {
        server = new StubServer(0, DATA);
        context = RuntimeEnvironment.getApplication();
        // The same preferences file that AppSettings opens, so the tests can both seed it and
        // inspect it.
        prefs = context.getSharedPreferences("CakeVPNPreference", Context.MODE_PRIVATE);
        // commit is synchronous, so the addresses are in place before any activity starts reading
        // them.
        prefs.edit()
                .putString("config_url", server.base() + "/config.json")
                .putString("server_list_url", server.base() + "/servers.json")
                .putString("flags_url", server.base() + "/flags/")
                .commit();
    }

    @After
    public void stopServer() throws Exception {
        // A tunnel left by a test is stopped through its manager and its process is destroyed. The
        // static fields would otherwise carry over into the next test.
        if (VpnController.manager != null) {
            VpnController.manager.stop();
            VpnController.process.destroy();
        }
        VpnController.manager = null;
        VpnController.process = null;
        // The service's static state string is reset; tests read it as CONNECTED while connected
        // and as an empty string after a stop.
        OpenVPNService.G = null;
        // Clears LocalBroadcastManager's singleton through reflection, so that receivers from this
        // test's activities are dropped and the next getInstance builds a fresh one.
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        Glide.tearDown();
        server.stop();
    }

    /** The stub server's file, as it serves it. */
    protected String served(String name) throws Exception {
        // Stub files hold a base placeholder that is replaced by the current server address, which
        // changes from test to test.
        return new String(Files.readAllBytes(DATA.resolve(name)), StandardCharsets.UTF_8).replace("{base}", server.base());
    }

    /** MainActivity started with the configuration stored, as Splash leaves it. */
    protected MainActivity openMain() throws Exception {
        // Seeds json the way a finished Splash leaves it, then idles so that MainActivity's first
        // posted work has run.
        prefs.edit().putString("json", served("config.json")).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return main;
    }

    /** Runs the main looper and lets background threads work until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each round advances looper time by 50 ms and sleeps 25 ms of real time for background
        // threads. After 200 rounds, about 5 seconds, it fails with a message if the condition
        // still does not hold.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
