/*
 * Runnable that, when run, calls start on the held ConnectionHelper with the stored Context and a
 * fixed argument of 5.
 */
package app.res;

import android.content.Context;

public class DelayedStarter implements Runnable {
    public final ConnectionHelper controller;
    public final Context context;

    public DelayedStarter(ConnectionHelper controller, Context context) {
        this.controller = controller;
        this.context = context;
    }

    @Override
    public void run() {
        controller.start(context, 5);
    }
}
