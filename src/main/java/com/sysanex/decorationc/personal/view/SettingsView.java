/*
 * Settings screen callbacks: cache-clearing progress, and the cache size as display text.
 */
package com.sysanex.decorationc.personal.view;

public interface SettingsView {
    void ShowClearCacheProgress();
    void ResultCacheSize(String cacheSize);
}
