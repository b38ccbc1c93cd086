/*
 * Callbacks for showing notification messages, an empty list, and the results of marking them read
 * or deleting them.
 */
package com.sysanex.decorationc.chat.view;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface NotificationView {

    void LoadNotificationList(List<EMMessage> notificationList);

    void NoNotificationList();

    void ResultNotificationListReaded();

    void ResultNotificationListDelete();

}
