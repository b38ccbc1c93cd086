/*
 * Passes info and error messages to android.util.Log only while the static isDebug flag is true; a
 * null msg is logged as the text "null".
 */
package com.sysanex.decorationc.utils;

import android.util.Log;

/**
 * android.util.Log behind one switch.
 */
public class UtilsLog {

    public static boolean isDebug = true;

    public static void i(String tag, String msg) {
        if (isDebug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
