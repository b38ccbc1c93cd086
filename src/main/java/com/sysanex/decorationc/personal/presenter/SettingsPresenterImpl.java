/*
 * Sends cache-size and cache-clear requests to a model it creates and passes the model's callbacks
 * to the view. This presenter is the listener for both requests; the start of a clear shows a
 * progress indicator.
 */
package com.sysanex.decorationc.personal.presenter;

import com.sysanex.decorationc.personal.model.SettingsModelImpl;
import com.sysanex.decorationc.personal.view.SettingsView;

public class SettingsPresenterImpl implements SettingsPresenter, SettingsModelImpl.OnResultListener{
    private SettingsView settingsview;
    private SettingsModelImpl settingsmodelimpl;
    public SettingsPresenterImpl (SettingsView settingsview) {
        this.settingsview = settingsview;
        settingsmodelimpl = new SettingsModelImpl();
    }
    /**
     * 获取缓存大小
     */
    @Override
    public void RequestGetCacheSize() {
       settingsmodelimpl.GetCacheSizeRequest(this);
    }
    /**
     * 清除缓存
     */
    @Override
    public void RequestClearCache() {
        settingsmodelimpl.ClearCacheSizeRequest(this);
    }
    @Override
    public void onClearCacheStart() {
        settingsview.ShowClearCacheProgress();
    }

    @Override
    public void onGetCacheSizeSuccess(String size) {
        // The size string goes to the view as given, with no parsing here.
        settingsview.ResultCacheSize(size);
    }

}
