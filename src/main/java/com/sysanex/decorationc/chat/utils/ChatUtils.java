/*
 * Decides which screen of the app is in front by reading the top activity's class name from the
 * first running task and matching it against fixed class-name arrays. It also builds the chat
 * login name and lowercase password from a user id. Each screen check first calls isFront, which
 * reads the top activity itself and also returns false while the keyguard restricts input. The
 * check then reads the top activity a second time before matching.
 */
package com.sysanex.decorationc.chat.utils;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;

import com.sysanex.decorationc.MyApplication;
import com.sysanex.decorationc.net.NetUtils;
import com.sysanex.decorationc.utils.ConstantValues;

import java.util.List;

/**
 * 判断界面工具类
 */
public class ChatUtils {
    /**
     * A check passes when the top class name contains any entry of its array, so adding a class
     * name to an array widens that check.
     */
    public static String[] RefreshMainActivity = {"com.sysanex.decorationc.main.ui.MainTabActivityNew"};
    public static String[] RefreshActivity = {"com.sysanex.decorationc.chat.ui.ChatListActivity"};
    public static String[] Chating = {"com.sysanex.decorationc.chat.ui.ChatActivity"};

    /**
     * 指定的Activity标记
     *
     * @return
     */
    public static boolean isRefreshActivity() {
        // A backgrounded or locked app returns false before any class name is compared.
        boolean isFront = isFront();
        if (!isFront) {
            return false;
        }
        String foremostActivity = getForemostActivity();
        for (String str : RefreshActivity) {
            // Matching uses contains rather than equality, so an empty name from
            // getForemostActivity never matches these non-empty entries.
            if (foremostActivity.contains(str)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 指定的主Activity标记
     *
     * @return
     */
    public static boolean RefreshMainActivity() {
        boolean isFront = isFront();
        if (!isFront) {
            return false;
        }
        String foremostActivity = getForemostActivity();
        for (String str : RefreshMainActivity) {

            if (foremostActivity.contains(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否处于聊天界面
     *
     * @return
     */
    public static boolean isChating() {
        boolean isFront = isFront();
        if (!isFront) {
            return false;
        }
        String foremostActivity = getForemostActivity();
        for (String str : Chating) {
            if (foremostActivity.contains(str)) {
               return true;
            }
        }
        return false;
    }


    /**
     * 获取当前最前面的activity的类名
     *
     * @return
     */
    public static String getForemostActivity() {
        ActivityManager mActivityManager = (ActivityManager) MyApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        // Up to two tasks are requested, but only the first, most recent one is read.
        List<ActivityManager.RunningTaskInfo> mActivityTask = mActivityManager.getRunningTasks(2);
        // A null or empty task list gives "", so every contains check in the callers fails instead
        // of throwing.
        if (mActivityTask == null || mActivityTask.isEmpty()) return "";
        ActivityManager.RunningTaskInfo ti = mActivityTask.get(0);
        ComponentName cn = ti.topActivity;
        return cn.getClassName();
    }

    /**
     * 判断程序是否是前台程序
     *
     * @return
     */
    public static boolean isFront() {
        String activityName = getForemostActivity();

        boolean isFront = false;
        // This is a substring test against the package constant, so any top class whose name
        // contains it counts as the app being in front.
        if (activityName.contains(ConstantValues.PACKAGENAME)) {
            isFront = true;
        }

        KeyguardManager mKeyguardManager = (KeyguardManager) MyApplication.getInstance().getSystemService(Context.KEYGUARD_SERVICE);

        // The lock-screen state overrides the name match, so a locked device always reports not in
        // front.
        if (mKeyguardManager.inKeyguardRestrictedInputMode()) {
            //处于锁屏或者休眠时
            isFront = false;
        }

        return isFront;

    }


    /**
     * 返回环信的登录用户名
     *
     * @param userid
     * @return
     */
    public static String getChatName(String userid) {
        StringBuilder chatName = new StringBuilder();
        // For example, userid "42" gives "febsim242"; a null userid gives "febsim2null", because
        // StringBuilder appends null as text.
        chatName.append("febsim2").append(userid);
        return chatName.toString();
    }

    /**
     * 返回小写的密码
     *
     * @param userid
     * @return
     */
    public static String getChatPassWord(String userid) {
        String chatPwd = NetUtils.Md5(userid);
        // Lowercasing makes the password the same whatever letter case NetUtils.Md5 returns.
        return chatPwd.toLowerCase();
    }


}
