/*
 * Serves one user's notification conversation from the chat SDK and keeps the matching ChatInfo
 * record in step, using RxJava. Each public method subscribes to an Observable that does its work
 * on the io scheduler and delivers callbacks on the Android main thread. Loading emits the
 * conversation's message list. Clearing and single deletes emit nothing and only complete or fail,
 * and both outcomes map to onNotificationListDelete. Marking as read subscribes to the DAO's own
 * ResetNewCount observable. The private factory methods make their SDK and DAO calls only when
 * subscribed.
 */
package com.sysanex.decorationc.chat.model;

import bean.ChatInfo;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.sysanex.decorationc.utils.DateUtils;

import helper.ChatInfoDaoHelper;

import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NotificationModelImpl implements NotificationModel {


    @Override
    public void LoadNotificationList(String username, final OnLoadNotificationListListener lisenter) {
        // A missing, empty or failing conversation surfaces as onError, which maps to NoData,
        // while a successful emission goes to onSuccess.
        Observable<List<EMMessage>> myObservable = EMConversationObservable(username);
        myObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<EMMessage>>() {
                    // Nothing to do here, since the result was already reported in onNext or
                    // onError.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        lisenter.NoData();
                    }

                    @Override
                    public void onNext(List<EMMessage> messages) {
                        if (messages != null && messages.size() > 0) {
                            lisenter.onSuccess(messages);
                        } else {
                            lisenter.NoData();
                        }
                    }
                });
    }

    @Override
    public void NotificationListDeleteRequest(String username, final OnLoadNotificationListListener lisenter) {
        Observable<List<EMMessage>> myObservable = EMConversationDeObservable(username);
        myObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<EMMessage>>() {
                    @Override
                    public void onCompleted() {
                        // Reached once the conversation is deleted and the ChatInfo time and
                        // content are blanked.
                        lisenter.onNotificationListDelete();
                    }

                    // A completion after an error is not delivered, so a failure is reported the
                    // same way and the view reloads what is left.
                    @Override
                    public void onError(Throwable e) {
                        lisenter.onNotificationListDelete();
                    }

                    // The delete observables never emit, so this stays empty.
                    @Override
                    public void onNext(List<EMMessage> EMMessages) {

                    }
                });
    }

    @Override
    public void NotificationListReadedRequest(String username, final OnLoadNotificationListListener lisenter) {
        // When ResetNewCount returns null, nothing is subscribed and the listener gets no callback
        // at all.
        if (ChatInfoDaoHelper.getInstance().ResetNewCount(username) != null) {
            ChatInfoDaoHelper.getInstance().ResetNewCount(username)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ChatInfo>() {
                        @Override
                        public void onCompleted() {
                            // Read state is reported only on completion; onError below is empty,
                            // so a failed reset gives no callback.
                            lisenter.onNotificationListReaded();
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(ChatInfo chatInfo) {

                        }
                    });
        }


    }

    @Override
    public void NotificationSingleDeleteRequest(String username, String msgId, final OnLoadNotificationListListener lisenter) {
        Observable<List<EMMessage>> myObservable = EMConversationDeSingleObservable(username, msgId);
        myObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<EMMessage>>() {
                    // Single deletes reuse onNotificationListDelete, so the view handles them the
                    // same way as a full clear, failed or not.
                    @Override
                    public void onCompleted() {
                        lisenter.onNotificationListDelete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        lisenter.onNotificationListDelete();
                    }

                    @Override
                    public void onNext(List<EMMessage> EMMessages) {

                    }
                });
    }


    /**
     * Emits the whole message list of the username's conversation once, or an error when the
     * conversation is null, has no messages or the lookup throws.
     */
    private Observable<List<EMMessage>> EMConversationObservable(final String username) {
        return Observable.create(
                new Observable.OnSubscribe<List<EMMessage>>() {
                    @Override
                    public void call(Subscriber<? super List<EMMessage>> sub) {
                        try {
                            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(username);
                            if (conversation != null && conversation.getAllMessages().size() > 0) {
                                List<EMMessage> emMessages = conversation.getAllMessages();
                                sub.onNext(emMessages);
                            } else {
                                sub.onError(new Throwable("无数据"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            sub.onError(new Throwable("无数据"));
                        }
                        // Runs on every path, but it ends the stream only when onNext came first.
                        sub.onCompleted();
                    }
                }
        );
    }

    /**
     * Deletes the username's SDK conversation, then blanks the ChatInfo chat time and content with
     * empty strings instead of removing the record, unlike DeleteDbMsg in ChatListModelImpl, which
     * deletes it.
     */
    private Observable<List<EMMessage>> EMConversationDeObservable(final String username) {
        return Observable.create(
                new Observable.OnSubscribe<List<EMMessage>>() {
                    @Override
                    public void call(Subscriber<? super List<EMMessage>> sub) {
                        try {
                            // If the SDK delete throws, the two DAO updates are skipped and the
                            // stream errors.
                            EMClient.getInstance().chatManager().deleteConversation(username, true);
                            ChatInfoDaoHelper.getInstance().UpdataChatTime(username, "");
                            ChatInfoDaoHelper.getInstance().UpdataContent(username, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            sub.onError(new Throwable("无数据"));
                        }
                        sub.onCompleted();
                    }
                }
        );
    }

    /**
     * Removes one message by msgId, then stores the newest remaining message's time and content for
     * the chat, or empties them when none remains.
     */
    private Observable<List<EMMessage>> EMConversationDeSingleObservable(final String username, final String msgId) {
        return Observable.create(
                new Observable.OnSubscribe<List<EMMessage>>() {
                    @Override
                    public void call(Subscriber<? super List<EMMessage>> sub) {
                        try {
                            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(username);
                            // A null conversation throws here and is caught, ending as an error.
                            conversation.removeMessage(msgId);
                            List<EMMessage> left = conversation.getAllMessages();
                            // Example: removing b from messages a, b, c leaves a, c, so last is c.
                            // The chat time becomes c's getMsgTime passed through
                            // DateUtils.getGeLinNiTime, and the content becomes c's text. Removing
                            // the only message leaves an empty list, and both fields become empty
                            // strings.
                            EMMessage last = left.isEmpty() ? null : left.get(left.size() - 1);
                            ChatInfoDaoHelper.getInstance().UpdataChatTime(username, last == null ? "" : DateUtils.getGeLinNiTime(last.getMsgTime()));
                            // The body is cast to a text body, so a non-text last message throws
                            // here after the time is already stored, and the stream ends in error.
                            ChatInfoDaoHelper.getInstance().UpdataContent(username, last == null ? "" : ((EMTextMessageBody) last.getBody()).getMessage());
                        } catch (Exception e) {
                            e.printStackTrace();
                            sub.onError(new Throwable("无数据"));
                        }
                        sub.onCompleted();
                    }
                }
        );
    }

    /**
     * Callbacks arrive on the main thread, and onSuccess only ever gets a non-empty list from the
     * load.
     */
    public interface OnLoadNotificationListListener {
        void onSuccess(List<EMMessage> EMMessages);

        void NoData();

        void onNotificationListDelete();

        void onNotificationListReaded();
    }

}
