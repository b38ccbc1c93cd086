/*
 * Declares the notification actions for one username: load, clear all, mark read, and delete one
 * message by id.
 */
package com.sysanex.decorationc.chat.presenter;

public interface NotificationPresenter {

    void RequestNotificationList(String username);

    void RequestNotificationListDelete(String username);

    void NotificationListReadedRequest(String username);

    void RequestNotificationSingleDelete(String username,String msgId);

}
