// Stand-in for the Pgyer update SDK (com.pgyersdk.update.PgyUpdateManager), written here from the
// app's calls. The update service is outside; this stand-in always answers "no update": after
// register() the listener's onNoUpdateAvailable() runs on the main thread.
package com.pgyersdk.update;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class PgyUpdateManager {

    public static void register(Activity activity, final UpdateManagerListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onNoUpdateAvailable();
            }
        });
    }

    /** The app calls this when its screen goes; the stand-in keeps no listener after answering. */
    public static void unregister() {
    }
}
