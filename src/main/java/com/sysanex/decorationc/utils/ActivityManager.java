package com.sysanex.decorationc.utils;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * The app's own stack of open screens (not android.app.ActivityManager). Finished screens are
 * dropped whenever the stack is read.
 */
public class ActivityManager {

    private static ActivityManager instance;

    private final Stack<Activity> activityStack = new Stack<Activity>();

    public static synchronized ActivityManager getActivityManager() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public synchronized void pushActivity(Activity activity) {
        prune();
        if (activity != null && !activityStack.contains(activity)) {
            activityStack.push(activity);
        }
    }

    /**
     * The most recently pushed screen still open, or null.
     */
    public synchronized Activity currentActivity() {
        prune();
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    public synchronized Stack<Activity> getStacks() {
        prune();
        return activityStack;
    }

    private void prune() {
        Iterator<Activity> it = activityStack.iterator();
        while (it.hasNext()) {
            Activity a = it.next();
            if (a == null || a.isFinishing() || a.isDestroyed()) {
                it.remove();
            }
        }
    }
}
