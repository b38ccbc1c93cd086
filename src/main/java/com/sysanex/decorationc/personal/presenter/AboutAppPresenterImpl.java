/*
 * Relays an about-page request from the view to the model and routes the model's start, success
 * and failure callbacks back to the view. The presenter passes itself to the model as the
 * listener, so every reply reaches the view it was built with.
 */
package com.sysanex.decorationc.personal.presenter;

import com.sysanex.decorationc.beans.BaseResultInfo;
import com.sysanex.decorationc.personal.model.AboutAppModelImpl;
import com.sysanex.decorationc.personal.view.AboutAppView;

import java.util.HashMap;

public class AboutAppPresenterImpl implements AboutAppPresenter, AboutAppModelImpl.OnResultListener {
    private AboutAppModelImpl aboutappmodelimpl;
    private AboutAppView aboutappview;

    /**
     * The view must not be null, because each callback below calls it without a check.
     */
    public AboutAppPresenterImpl(AboutAppView aboutappview) {
        this.aboutappview = aboutappview;
        aboutappmodelimpl = new AboutAppModelImpl();
    }
    /**
     * 关于我们
     */
    @Override
    public void RequestAboutApp(HashMap<String, String> param) {
        aboutappmodelimpl.AboutAppRequest( param, this);
    }

    @Override
    public void onAboutAppStart() {
        aboutappview.ShowPreogress();
    }

    @Override
    public void onAboutAppSuccess(BaseResultInfo bean) {
        aboutappview.ResultAboutAppSuccess(bean);
    }

    @Override
    public void onAboutAppFailure(String failureStr) {
        aboutappview.ResultAboutAppFailure(failureStr);
    }
}
