// Stand-in for the Hyphenate (Easemob) IM SDK, written here from the app's calls (see EMClient).
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.util.PathUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Conversations and messages of the logged-in account on this device (kept in ChatStore),
 * sending through the chat relay, file downloads, and the hand-over of received messages to the
 * registered listeners. Received messages are stored when the app imports or saves them.
 */
public class EMChatManager {

    private final EMClient client;
    private final Map<String, EMConversation> conversations = new HashMap<>();
    private final CopyOnWriteArrayList<EMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private final ExecutorService sendQueue = Executors.newSingleThreadExecutor(daemon("em-send"));
    private final ExecutorService transfers = Executors.newCachedThreadPool(daemon("em-file"));

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null) {
            messageListeners.addIfAbsent(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }

    public void importMessages(List<EMMessage> messages) {
        if (messages == null) {
            return;
        }
        for (EMMessage m : messages) {
            saveMessage(m);
        }
    }

    /** Puts the message into its conversation (replacing one with the same id) and the store. */
    public void saveMessage(EMMessage message) {
        if (message == null) {
            return;
        }
        getConversation(message.conversationId(), EMConversation.EMConversationType.Chat, true).put(message);
        persist(message);
    }

    /** Loads every stored conversation of the logged-in account. */
    public void loadAllConversations() {
        String owner = client.currentUser();
        ChatStore store = client.store();
        if (owner == null || store == null) {
            return;
        }
        for (String id : store.conversations(owner)) {
            getConversation(id, EMConversation.EMConversationType.Chat, false);
        }
    }

    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type,
                                                       boolean createIfNotExists) {
        if (id == null) {
            return null;
        }
        EMConversation conversation = conversations.get(id);
        if (conversation != null) {
            return conversation;
        }
        String owner = client.currentUser();
        ChatStore store = client.store();
        List<EMMessage> stored = owner == null || store == null
                ? new ArrayList<EMMessage>() : store.load(owner, id);
        if (stored.isEmpty() && !createIfNotExists) {
            return null;
        }
        conversation = new EMConversation(this, stored);
        conversations.put(id, conversation);
        return conversation;
    }

    /** The conversation with id, or null when there is none. */
    public EMConversation getConversation(String id) {
        return getConversation(id, EMConversation.EMConversationType.Chat, false);
    }

    public boolean deleteConversation(String id, boolean deleteMessages) {
        boolean existed;
        synchronized (this) {
            existed = conversations.remove(id) != null;
        }
        String owner = client.currentUser();
        ChatStore store = client.store();
        if (deleteMessages && owner != null && store != null && id != null) {
            store.removeConversation(owner, id);
            existed = true;
        }
        return existed;
    }

    /**
     * Keeps the message in its conversation and sends it in the background: a file is uploaded to
     * the relay first, then the message is posted to the relay for its recipient. The status ends
     * SUCCESS or FAIL and the message's status callback is told (on a background thread).
     */
    public void sendMessage(final EMMessage message) {
        if (message.from == null || message.from.isEmpty()) {
            message.from = client.currentUser();
        }
        message.direct = EMMessage.Direct.SEND;
        message.status = EMMessage.Status.INPROGRESS;
        saveMessage(message);
        sendQueue.execute(new Runnable() {
            @Override
            public void run() {
                send(message);
            }
        });
    }

    private void send(EMMessage message) {
        String user = client.currentUser();
        String password = client.currentPassword();
        if (user == null) {
            failed(message, EMClient.ERROR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        try {
            if (message.body instanceof EMFileMessageBody) {
                EMFileMessageBody body = (EMFileMessageBody) message.body;
                File file = new File(body.localUrl);
                if (!file.isFile()) {
                    failed(message, EMClient.ERROR_FILE, "file not found: " + body.localUrl);
                    return;
                }
                RelayLink.Reply up = RelayLink.upload(user, password, file);
                if (!up.ok()) {
                    failed(message, EMClient.errorFor(up), up.error());
                    return;
                }
                body.remoteUrl = up.json.get("url").getAsString();
                if (body instanceof EMImageMessageBody) {
                    ((EMImageMessageBody) body).thumbnailUrl = body.remoteUrl;
                } else if (body instanceof EMVideoMessageBody) {
                    EMVideoMessageBody video = (EMVideoMessageBody) body;
                    File thumb = new File(video.thumbnailLocalPath);
                    if (thumb.isFile()) {
                        RelayLink.Reply t = RelayLink.upload(user, password, thumb);
                        if (t.ok()) {
                            video.thumbnailUrl = t.json.get("url").getAsString();
                        }
                    }
                }
            }
            RelayLink.Reply sent = RelayLink.send(user, password, message.toJson());
            if (!sent.ok()) {
                failed(message, EMClient.errorFor(sent), sent.error());
                return;
            }
            message.status = EMMessage.Status.SUCCESS;
            persist(message);
            EMCallBack callback = message.messageStatusCallback;
            if (callback != null) {
                callback.onProgress(100, "");
                callback.onSuccess();
            }
        } catch (IOException e) {
            failed(message, EMClient.ERROR_NETWORK, String.valueOf(e));
        }
    }

    private void failed(EMMessage message, int code, String error) {
        message.status = EMMessage.Status.FAIL;
        persist(message);
        EMCallBack callback = message.messageStatusCallback;
        if (callback != null) {
            callback.onError(code, error);
        }
    }

    /** Downloads remoteUrl (sending headers) to localPath in the background. */
    public void downloadFile(final String remoteUrl, final String localPath, final Map<String, String> headers,
                             final EMCallBack callback) {
        transfers.execute(new Runnable() {
            @Override
            public void run() {
                File target = new File(localPath);
                try {
                    int code = RelayLink.download(remoteUrl, headers, target);
                    if (code == 200) {
                        if (callback != null) {
                            callback.onProgress(100, "");
                            callback.onSuccess();
                        }
                    } else if (callback != null) {
                        callback.onError(EMClient.ERROR_FILE, "download failed: HTTP " + code);
                    }
                } catch (IOException | RuntimeException e) {
                    target.delete();
                    if (callback != null) {
                        callback.onError(EMClient.ERROR_NETWORK, String.valueOf(e));
                    }
                }
            }
        });
    }

    // ---- used by EMClient ----

    boolean hasListeners() {
        return !messageListeners.isEmpty();
    }

    /** Messages fetched from the relay: ready them on this thread, hand them over on the main thread. */
    void received(JsonArray array) {
        // Received messages are not written to ChatStore here; the Hyphenate SDK saves incoming
        // messages to its local database by itself.
        final List<EMMessage> list = new ArrayList<>();
        for (JsonElement e : array) {
            EMMessage m = EMMessage.fromJson(e.getAsJsonObject());
            m.direct = EMMessage.Direct.RECEIVE;
            m.status = EMMessage.Status.SUCCESS;
            if (m.body instanceof EMFileMessageBody) {
                EMFileMessageBody body = (EMFileMessageBody) m.body;
                File dir = body instanceof EMVoiceMessageBody
                        ? PathUtil.getInstance().getVoicePath() : PathUtil.getInstance().getImagePath();
                String name = body.fileName.isEmpty() ? "file" : new File(body.fileName).getName();
                body.localUrl = new File(dir, m.msgId + "_" + name).getAbsolutePath();
                if (body instanceof EMImageMessageBody) {
                    EMImageMessageBody image = (EMImageMessageBody) body;
                    image.thumbnailLocalPath = "";
                    if (image.thumbnailUrl.isEmpty()) {
                        image.thumbnailUrl = image.remoteUrl;
                    }
                } else if (body instanceof EMVideoMessageBody) {
                    ((EMVideoMessageBody) body).thumbnailLocalPath = "";
                } else if (body instanceof EMVoiceMessageBody && !body.remoteUrl.isEmpty()) {
                    try {
                        RelayLink.download(body.remoteUrl, null, new File(body.localUrl));
                    } catch (IOException ignored) {
                        // played later from remoteUrl
                    }
                }
            }
            list.add(m);
        }
        if (list.isEmpty()) {
            return;
        }
        // Listeners are called on the main thread here; the Hyphenate SDK calls EMMessageListener
        // on a background thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (EMMessageListener listener : messageListeners) {
                    listener.onMessageReceived(new ArrayList<>(list));
                }
            }
        });
    }

    /** Forgets conversations held in memory (another account, or a fresh start). */
    synchronized void reset() {
        conversations.clear();
    }

    void clearListeners() {
        messageListeners.clear();
    }

    void removeStored(String msgId) {
        String owner = client.currentUser();
        ChatStore store = client.store();
        if (owner != null && store != null) {
            store.remove(owner, msgId);
        }
    }

    private void persist(EMMessage message) {
        String owner = client.currentUser();
        ChatStore store = client.store();
        if (owner != null && store != null) {
            store.save(owner, message);
        }
    }

    private static ThreadFactory daemon(final String name) {
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, name);
                t.setDaemon(true);
                return t;
            }
        };
    }
}
