/*
 * Declares two calls: reading the current cache size and clearing the cache.
 */
package com.sysanex.decorationc.personal.presenter;

public interface SettingsPresenter {
    /**
     * 获取缓存大小
     */
    void RequestGetCacheSize();
    /**
     * 清除缓存
     */
    void RequestClearCache();
}
