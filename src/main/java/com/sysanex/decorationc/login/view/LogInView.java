/*
 * Callbacks the login presenter uses to drive the screen: progress, success and failure.
 */
package com.sysanex.decorationc.login.view;

import com.sysanex.decorationc.beans.UserInfo;

public interface LogInView {
    void ShowSubmitProgress();
    void ResultLogInSuccess(UserInfo bean);
    void ResultLogInFailure(String errorStr);
}
