/*
 * About-app request callbacks: progress first, then success with the result or a failure message.
 */
package com.sysanex.decorationc.personal.view;

import com.sysanex.decorationc.beans.BaseResultInfo;

public interface AboutAppView {
    void ShowPreogress();
    void ResultAboutAppSuccess(BaseResultInfo baseResultInfo);
    void ResultAboutAppFailure(String message);
}
