// Stand-in for the Hyphenate (Easemob) IM SDK (com.hyphenate.*), written here from the app's calls.
// The IM service cannot be had here. This stand-in keeps the chat on the device and exchanges it
// through the chat relay of the backend stand-in (stubserver.ChatRelay at NetUtils.SERVER + "chat/"):
// - login checks the account with the relay (customers: "febsim2" + PassID with md5(PassID)
//   lower-case, the app's own rule; other accounts, e.g. service staff, are registered at first
//   login); the account is remembered and restored by init when EMOptions.autoLogin is set;
// - messages are kept per account and conversation on the device (ChatStore, SQLite);
// - sendMessage uploads a picture/voice/video file to the relay, then posts the message there for
//   its recipient, and tells the message's status callback;
// - while logged in and a message listener is registered, a background thread polls the relay
//   every POLL_INTERVAL_MS and hands the received messages to the listeners on the main thread
//   (a received voice file is downloaded first; pictures come down with downloadFile);
// - connection listeners hear onDisconnected(2) when the relay cannot be reached, onDisconnected(301)
//   when it answers with an error, and onConnected() when polling works again.
// Error codes passed to EMCallBack.onError: 2 relay unreachable, 201 not logged in, 202 account or
// password refused, 303 relay refused the request, 400 file missing or download failed.
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.util.PathUtil;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {

    static final int ERROR_NETWORK = 2;
    static final int ERROR_NOT_LOGGED_IN = 201;
    static final int ERROR_AUTH = 202;
    static final int ERROR_SERVER = 303;
    static final int ERROR_FILE = 400;

    static final int DISCONNECTED_NETWORK = 2;
    static final int DISCONNECTED_SERVER = 301;

    static final long POLL_INTERVAL_MS = 500;

    private static final String PREFS = "hyphenate_standin";
    private static final EMClient INSTANCE = new EMClient();
    private static final EMCallBack SILENT = new EMCallBack() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(int code, String error) {
        }

        @Override
        public void onProgress(int progress, String status) {
        }
    };

    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager();
    private final CopyOnWriteArrayList<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();

    private Context context;
    private EMOptions options = new EMOptions();
    private ChatStore store;
    private volatile String currentUser;
    private volatile String currentPassword;
    private volatile boolean connected;
    /** Bumped whenever the session changes; a poller of an older session stops. */
    private volatile int session;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the client with the app's context: a fresh session (any earlier one, its listeners
     * and poller are dropped), the device store, and with autoLogin the account last logged in.
     */
    public synchronized void init(Context context, EMOptions options) {
        session++;
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.options = options != null ? options : new EMOptions();
        if (store != null) {
            store.close();
        }
        store = new ChatStore(this.context);
        PathUtil.getInstance().initDirs(this.context);
        chatManager.reset();
        chatManager.clearListeners();
        connectionListeners.clear();
        currentUser = null;
        currentPassword = null;
        connected = false;
        SharedPreferences prefs = prefs();
        String user = prefs.getString("user", null);
        String password = prefs.getString("password", null);
        if (this.options.autoLogin && user != null && password != null) {
            currentUser = user;
            currentPassword = password;
            connected = true;
            startPoller(session);
        }
    }

    public void setDebugMode(boolean debugMode) {
    }

    /** Checks the account with the relay in the background; on success it becomes the session's account. */
    public void login(final String username, final String password, final EMCallBack given) {
        final EMCallBack callback = given != null ? given : SILENT;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    RelayLink.Reply reply = RelayLink.login(username, password);
                    if (!reply.ok()) {
                        callback.onError(errorFor(reply), reply.error());
                        return;
                    }
                } catch (IOException e) {
                    callback.onError(ERROR_NETWORK, String.valueOf(e));
                    return;
                }
                int mine;
                synchronized (EMClient.this) {
                    if (!username.equals(currentUser)) {
                        chatManager.reset();
                    }
                    currentUser = username;
                    currentPassword = password;
                    connected = true;
                    if (context != null) {
                        prefs().edit().putString("user", username).putString("password", password).apply();
                    }
                    mine = ++session;
                }
                startPoller(mine);
                callback.onSuccess();
            }
        }, "em-login").start();
    }

    /** Ends the session on this device (messages stay stored); the callback hears onSuccess. */
    public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
        synchronized (this) {
            session++;
            currentUser = null;
            currentPassword = null;
            connected = false;
            chatManager.reset();
            if (context != null) {
                prefs().edit().remove("user").remove("password").apply();
            }
        }
        if (callback != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            }, "em-logout").start();
        }
    }

    public boolean isConnected() {
        return currentUser != null && connected;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (listener != null) {
            connectionListeners.addIfAbsent(listener);
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    // ---- inside the stand-in ----

    String currentUser() {
        return currentUser;
    }

    String currentPassword() {
        return currentPassword;
    }

    ChatStore store() {
        return store;
    }

    static int errorFor(RelayLink.Reply reply) {
        return reply.code == 401 || reply.code == 403 ? ERROR_AUTH : ERROR_SERVER;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private void startPoller(final int mine) {
        Thread poller = new Thread(new Runnable() {
            @Override
            public void run() {
                while (session == mine) {
                    try {
                        Thread.sleep(POLL_INTERVAL_MS);
                    } catch (InterruptedException e) {
                        return;
                    }
                    String user = currentUser;
                    String password = currentPassword;
                    if (session != mine || user == null || !chatManager.hasListeners()) {
                        continue;
                    }
                    try {
                        RelayLink.Reply reply = RelayLink.poll(user, password);
                        if (session != mine) {
                            return;
                        }
                        if (reply.ok()) {
                            setConnected(true, 0);
                            if (reply.json.has("messages")) {
                                chatManager.received(reply.json.getAsJsonArray("messages"));
                            }
                        } else {
                            setConnected(false, DISCONNECTED_SERVER);
                        }
                    } catch (IOException | RuntimeException e) {
                        setConnected(false, DISCONNECTED_NETWORK);
                    }
                }
            }
        }, "em-poll");
        poller.setDaemon(true);
        poller.start();
    }

    private void setConnected(boolean now, int error) {
        if (connected == now) {
            return;
        }
        connected = now;
        for (EMConnectionListener l : connectionListeners) {
            if (now) {
                l.onConnected();
            } else {
                l.onDisconnected(error);
            }
        }
    }
}
