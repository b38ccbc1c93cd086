/*
 * Declares the one call that starts loading the about-page data.
 */
package com.sysanex.decorationc.personal.presenter;

import java.util.HashMap;

public interface AboutAppPresenter {
    /**
     * 关于我们
     */
    void RequestAboutApp(HashMap<String, String> param);
}
