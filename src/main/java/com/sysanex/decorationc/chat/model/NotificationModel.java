/*
 * Declares the notification operations for one chat user: loading its messages, clearing the whole
 * conversation, resetting its new-message count, and deleting one message by id, all reporting
 * through OnLoadNotificationListListener.
 */
package com.sysanex.decorationc.chat.model;

public interface NotificationModel {

    void LoadNotificationList(String username, NotificationModelImpl.OnLoadNotificationListListener lisenter);

    void NotificationListDeleteRequest(String username, NotificationModelImpl.OnLoadNotificationListListener lisenter);

    void NotificationListReadedRequest(String username, NotificationModelImpl.OnLoadNotificationListListener lisenter);

    void NotificationSingleDeleteRequest(String username, String msgId, NotificationModelImpl.OnLoadNotificationListListener lisenter);

}
