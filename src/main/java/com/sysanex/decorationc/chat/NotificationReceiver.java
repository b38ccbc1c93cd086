/*
 * Opens the chat list when the broadcast arrives. If the app process is alive and the chat screen
 * is not in front, it starts ChatListActivity. When the tracked activity stack is empty, it first
 * starts a fresh MainTabActivityNew under it; otherwise it starts the list alone. If the app is
 * not alive, only the package's launch intent is started and the chat list is not opened.
 */
package com.sysanex.decorationc.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sysanex.decorationc.chat.ui.ChatListActivity;
import com.sysanex.decorationc.chat.utils.ChatUtils;
import com.sysanex.decorationc.main.ui.MainTabActivityNew;
import com.sysanex.decorationc.utils.ActivityManager;
import com.sysanex.decorationc.utils.ConstantValues;
import com.sysanex.decorationc.utils.Utils;

public class NotificationReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		if (Utils.isAppAlive(context, "com.sysanex.decorationc")) {
			if (!ChatUtils.isFront()) {

				ActivityManager activityManager = ActivityManager.getActivityManager();
				activityManager.currentActivity();

				if (null == ActivityManager.getActivityManager().getStacks()
						|| ActivityManager.getActivityManager().getStacks()
								.isEmpty()) {

					// 启动MainActivity
					Intent mainIntent = new Intent(context,
							MainTabActivityNew.class);
					// NEW_TASK with CLEAR_TASK replaces any existing task, so the main tab becomes
					// its root.
					mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TASK);

					// 启动ChatListActivity
					Intent detailIntent = new Intent(context,
							ChatListActivity.class);
					Intent[] intents = { mainIntent, detailIntent };
					// Started together, the main tab sits beneath the chat list, so Back from the
					// list returns to the main tab.
					context.startActivities(intents);
				} else {

					Intent detailIntent = new Intent(context,
							ChatListActivity.class);
					// a receiver context is not an activity, so a new task is required
					detailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(detailIntent);
				}
			}
		} else {

			// 启动应用
			Intent it = context.getPackageManager()
					.getLaunchIntentForPackage(ConstantValues.PACKAGENAME);
			// RESET_TASK_IF_NEEDED brings an existing task to its starting state instead of piling
			// a new screen onto it.
			it.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(it);
		}
	}
}
