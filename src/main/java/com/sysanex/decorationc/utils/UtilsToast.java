/*
 * One process-wide instance holds an application context and the last Toast it showed. toast moves
 * itself onto the main looper when called from another thread, cancels the Toast still on screen
 * and shows a new short one in its place.
 */
package com.sysanex.decorationc.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short toasts; a new message replaces the one still showing. Safe to call from any thread.
 */
public class UtilsToast {

    private static UtilsToast mInstance;

    private Context mContext;
    private Toast mToast;

    private UtilsToast(Context context) {
        mContext = context;
    }

    public static synchronized UtilsToast getInstance(Context context) {
        // Takes the application context when there is one, so the shared instance does not keep an
        // activity; a null context stays null.
        Context appContext = context == null ? null
                : (context.getApplicationContext() != null ? context.getApplicationContext() : context);
        if (mInstance == null) {
            mInstance = new UtilsToast(appContext);
        } else if (appContext != null) {
            mInstance.mContext = appContext;
        }
        return mInstance;
    }

    public void toast(final String msg) {
        // Off the main thread it re-posts the same call to the main looper and returns, so the
        // steps below only run on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    toast(msg);
                }
            });
            return;
        }
        // With no stored context (every call so far passed null) the message is dropped.
        if (mContext == null) {
            return;
        }
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
        mToast.show();
    }
}
