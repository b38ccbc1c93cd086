/*
 * Contract for requesting about-app data, answered through AboutAppModelImpl.OnResultListener.
 */
package com.sysanex.decorationc.personal.model;

import java.util.HashMap;

public interface AboutAppModel {
    void AboutAppRequest(HashMap<String, String> map, AboutAppModelImpl.OnResultListener listener);
}
