package com.valtavo.oxvpn.view;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.network.giraffe.R;

import java.nio.file.Paths;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    StubServer server;

    @Before
    public void start() throws Exception {
        server = new StubServer(0, Paths.get("stubs/data").toAbsolutePath());
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("CakeVPNPreference", Context.MODE_PRIVATE).edit()
                .putString("config_url", server.base() + "/config.json")
                .putString("server_list_url", server.base() + "/servers.json")
                .putString("flags_url", server.base() + "/flags/")
                .commit();
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    @Test
    public void launcherOpensSplashThenMain() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(Splash.class.getName(), launch.getComponent().getClassName());
        Splash splash = Robolectric.buildActivity(Splash.class, launch).setup().get();
        for (int i = 0; i < 100 && !context.getSharedPreferences("CakeVPNPreference", 0).contains("json"); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(4200));
        View start = splash.findViewById(R.id.start);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        RecyclerView list = main.findViewById(R.id.serverListRv);
        assertEquals(5, list.getAdapter().getItemCount());
        TextView country = main.findViewById(R.id.serverCountry);
        System.out.println("country " + country.getText());
        assertTrue(country.getText().length() > 0);
    }
}
