// Stand-in for the Pgyer update SDK (com.pgyersdk), written here from the app's calls.
// The stand-in never offers an update (see PgyUpdateManager), so only onNoUpdateAvailable is ever
// called; the two helpers below work on what an update answer would carry.
package com.pgyersdk.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;
import com.pgyersdk.javabean.AppBean;

public abstract class UpdateManagerListener {

    public abstract void onUpdateAvailable(String result);

    public abstract void onNoUpdateAvailable();

    /** Reads an update answer (JSON with "downloadURL"). */
    public static AppBean getAppBeanFromString(String result) {
        return new Gson().fromJson(result, AppBean.class);
    }

    /** Hands the download address to whatever on the device opens it. */
    public static void startDownloadTask(Activity activity, String downloadUrl) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
    }
}
