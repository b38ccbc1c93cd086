// Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent), written here from the
// app's calls. Analytics is an outside service: this stand-in records and sends nothing.
package com.umeng.analytics;

public class MobclickAgent {

    public static void setDebugMode(boolean debug) {
    }

    public static void setCatchUncaughtExceptions(boolean catchExceptions) {
    }
}
