/*
 * Runs the app from the launcher to the main screen in one pass and prints what each screen shows.
 * The waits pair real sleeps, for work done on other threads, with looper idling, which runs the
 * callbacks that work posts to the main thread. printViews walks each window's view tree depth
 * first.
 */
package com.valtavo.oxvpn.view;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The README's start command: with the stub server started and the address settings pointed at
 * it (AppTestBase), opens the launcher (Splash) under Robolectric, follows its start button into
 * MainActivity and prints what each screen shows and the app's log lines.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends AppTestBase {

    @Test
    public void run() throws Exception {
        // Sends the app's log lines to standard output, next to the printed screens.
        ShadowLog.stream = System.out;
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Splash splash = Robolectric.buildActivity(Splash.class, launch).setup().get();
        // Polls for at most 100 × 50 ms = 5 s and stops early once Splash has its data; if the
        // data never comes, the run goes on regardless.
        for (int i = 0; i < 100 && splash.jsonData == null; i++) {
            Thread.sleep(50);
        }
        // Runs every main-thread task that falls due within the next 4.2 s of looper time.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(4200));
        print("Splash", splash.getWindow().getDecorView());
        splash.findViewById(com.network.giraffe.R.id.start).performClick();
        // Robolectric only records the start, so MainActivity is built from the recorded intent.
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Gives work on other threads 500 ms, then runs the callbacks it posted before printing.
        Thread.sleep(500);
        shadowOf(getMainLooper()).idle();
        print("MainActivity", main.getWindow().getDecorView());
        for (int i = 0; i < main.servers.size(); i++) {
            System.out.println("  drawer: " + main.servers.get(i).country);
        }
    }

    static void print(String screen, View root) {
        System.out.println("=== " + screen);
        printViews(root);
    }

    static void printViews(View view) {
        // An invisible view hides its whole subtree, visible children included.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are TextViews too, so their text is printed; empty texts are
        // skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printViews(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
