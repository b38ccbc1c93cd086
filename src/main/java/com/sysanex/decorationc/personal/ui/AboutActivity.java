/*
 * Shows the about-us page. On creation it asks the presenter for the page data and, on success,
 * loads the returned URL into a WebView. The presenter calls back into this activity through the
 * AboutAppView methods, which drive the base activity's loading, success and failure states; a
 * retry click after a failure repeats the same request.
 */
package com.sysanex.decorationc.personal.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.sysanex.decorationc.R;
import com.sysanex.decorationc.base.BaseActivity;
import com.sysanex.decorationc.beans.BaseResultInfo;
import com.sysanex.decorationc.net.NetUtils;
import com.sysanex.decorationc.personal.presenter.AboutAppPresenterImpl;
import com.sysanex.decorationc.personal.view.AboutAppView;

/**关于我们*/
public class AboutActivity extends BaseActivity implements AboutAppView {
    private WebView webview;
    private AboutAppPresenterImpl aboutAppPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.aboutactivity_layout);
        setHeadTitle("关于我们");
        setLeftBack();
        // initializeView must run before DataForNet, because the request uses the presenter and
        // the success callback uses the WebView.
        initializeView();
        DataForNet();
    }

    private void initializeView() {
        aboutAppPresenter = new AboutAppPresenterImpl(this);
        webview = (WebView) findViewById(R.id.webview);
    }
    //从网络上获取关于我们的数据
    private void DataForNet() {
       aboutAppPresenter.RequestAboutApp(NetUtils.getMapParamer("About",null));
    }


    @Override
    public void ShowPreogress() {
        loadStart();
    }

    @Override
    public void ResultAboutAppSuccess(BaseResultInfo AboutAppInfo) {
        loadSuccess();
        // The WebView loads the address from the result instead of rendering the returned data
        // itself.
        webview.loadUrl(AboutAppInfo.getUrl());
    }

    @Override
    public void ResultAboutAppFailure(String info) {
        // The retry listener reruns the same request, which again passes through ShowPreogress.
        loadFailure(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataForNet();
            }
        });
    }




}
