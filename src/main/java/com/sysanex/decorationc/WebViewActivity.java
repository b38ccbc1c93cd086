/*
 * Shows a web page inside the base activity frame, taking its address from the "webUrl" intent
 * extra. Page-load callbacks drive the base progress and content states, and the page title fills
 * the header. Leaving the start of the page history opens the main tab screen.
 */
package com.sysanex.decorationc;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sysanex.decorationc.base.BaseActivity;
import com.sysanex.decorationc.utils.IntentUtils;
import com.sysanex.decorationc.utils.StringUtils;

/**
 * 网页（闪屏广告）。打开 "webUrl"，关闭后进入主页。
 */
public class WebViewActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setView must run first, because setLeftBack and setHeadTitle only act once the toolbar
        // and title views exist.
        setView(R.layout.webviewactivity_layout);
        setLeftBack();
        setHeadTitle("");
        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                // Loading the URL in this same view and returning true keeps link navigation
                // inside the activity instead of handing it to another app.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // loadStart hides the content and shows the progress bar, and loadSuccess reverses
                // this when the page finishes.
                loadStart();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadSuccess();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                setHeadTitle(title);
            }
        });
        // With no extras, webUrl stays null, so StringUtils.isNullOrEmpty sends that case to the
        // no-data prompt too.
        String webUrl = getIntent().getExtras() == null ? null : getIntent().getExtras().getString("webUrl");
        if (StringUtils.isNullOrEmpty(webUrl)) {
            loadNoData();
        } else {
            webView.loadUrl(webUrl);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the page history, and only leaves from its first page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            // 闪屏已关闭，离开网页后进入主页
            IntentUtils.ToMainTabActivity(this);
            finish();
        }
    }
}
