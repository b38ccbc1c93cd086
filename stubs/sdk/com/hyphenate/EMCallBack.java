// Stand-in for the Hyphenate (Easemob) IM SDK, written here from the app's calls (see
// com.hyphenate.chat.EMClient for what the stand-in does).
package com.hyphenate;

/** Result of an asynchronous call (login, logout, send, download); called on a background thread. */
public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
