/*
 * Contract for measuring and clearing the image caches, reporting through
 * SettingsModelImpl.OnResultListener.
 */
package com.sysanex.decorationc.personal.model;

public interface SettingsModel {
    void GetCacheSizeRequest(SettingsModelImpl.OnResultListener listener);

    void ClearCacheSizeRequest(SettingsModelImpl.OnResultListener listener);
}
