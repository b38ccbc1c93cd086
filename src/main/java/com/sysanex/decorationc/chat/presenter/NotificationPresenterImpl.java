/*
 * Passes notification requests from a NotificationView to a private NotificationModelImpl,
 * registering itself as the listener, and forwards each model callback to one view method.
 * Callbacks arrive on the main thread because the model observes there, so the view methods can
 * update the UI directly.
 */
package com.sysanex.decorationc.chat.presenter;

import com.hyphenate.chat.EMMessage;
import com.sysanex.decorationc.chat.model.NotificationModelImpl;
import com.sysanex.decorationc.chat.view.NotificationView;

import java.util.List;

public class NotificationPresenterImpl implements NotificationPresenter, NotificationModelImpl.OnLoadNotificationListListener {

    private NotificationView notificationView;
    private NotificationModelImpl notificationModelImpl;

    public NotificationPresenterImpl(NotificationView notificationView) {
        this.notificationView = notificationView;
        notificationModelImpl = new NotificationModelImpl();
    }


    @Override
    public void onSuccess(List<EMMessage> EMMessages) {
        // Receives only a non-empty list.
        notificationView.LoadNotificationList(EMMessages);
    }

    @Override
    public void NoData() {
        notificationView.NoNotificationList();
    }

    @Override
    public void onNotificationListDelete() {
        // Both the full clear and the single-message delete end here, whether they completed or
        // failed, so the view cannot tell these cases apart.
        notificationView.ResultNotificationListDelete();
    }

    @Override
    public void onNotificationListReaded() {
        // Only reached when the model got a ResetNewCount observable and it completed.
        notificationView.ResultNotificationListReaded();
    }


    @Override
    public void RequestNotificationList(String username) {
        notificationModelImpl.LoadNotificationList(username, this);
    }

    @Override
    public void RequestNotificationListDelete(String username) {
        notificationModelImpl.NotificationListDeleteRequest(username, this);
    }

    @Override
    public void NotificationListReadedRequest(String username) {
        notificationModelImpl.NotificationListReadedRequest(username, this);
    }

    @Override
    public void RequestNotificationSingleDelete(String username, String msgId) {
        notificationModelImpl.NotificationSingleDeleteRequest(username, msgId, this);
    }

}
