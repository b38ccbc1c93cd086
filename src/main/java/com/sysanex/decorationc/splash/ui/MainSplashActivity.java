/*
 * Splash screen that hands setup and the advertisement request to SplashPresenterImpl, shows the
 * ad image and countdown, and leaves either for a web page or for the main tabs. Tapping the image
 * once an ad URL has arrived sets isToWeb, cancels the presenter's timer and opens WebViewActivity
 * with that URL. When the countdown ends, TimeFinish starts chat-related work for logged-in users,
 * closes the splash and opens the main tabs unless isToWeb is set. The static isToWeb flag is the
 * state both exit paths share.
 */
package com.sysanex.decorationc.splash.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysanex.decorationc.MyApplication;
import com.sysanex.decorationc.R;
import com.sysanex.decorationc.WebViewActivity;
import com.sysanex.decorationc.base.BaseActivity;
import com.sysanex.decorationc.chat.ChatService;
import com.sysanex.decorationc.splash.presenter.SplashPresenterImpl;
import com.sysanex.decorationc.splash.view.SplashView;
import com.sysanex.decorationc.utils.IntentUtils;
import com.sysanex.decorationc.utils.StringUtils;
import com.sysanex.decorationc.utils.Utils;
import com.sysanex.decorationc.utils.UtilsToast;

import helper.ChatInfoDaoHelper;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class MainSplashActivity extends BaseActivity implements SplashView {

    private TextView tv_timeDown;
    /**
     * Static, so it outlives this activity instance; onCreate resets it to false each time.
     */
    public static boolean isToWeb;

    private ImageView splash_image;

    private SplashPresenterImpl mSplashPresenter;

    /**
     * Stays empty until ResultAdvertiseIntentSuccess; while empty, tapping the image does nothing.
     */
    private String webUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.mainsplashactivity_layout);

        splash_image = (ImageView) findViewById(R.id.splash_image);
        tv_timeDown = (TextView) findViewById(R.id.tv_timeDown);
        // Reset here because a value left by an earlier splash would otherwise keep TimeFinish
        // from opening the main tabs.
        isToWeb = false;

        // The activity is passed for both constructor arguments.
        mSplashPresenter = new SplashPresenterImpl(this, this);

        // Setup runs before the advertisement request, and the click listener is installed last.
        mSplashPresenter.initialized();

        mSplashPresenter.ResponseAdvertise();

        initializeListener();

    }

    @Override
    public void initializeViews(String versionName, String copyright, int resourceId) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void animateBackgroundImage(Animation backgroundAnimation) {

    }

    private void initializeListener() {
        splash_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isNullOrEmpty(webUrl)){
                    isToWeb = true;
                    // isToWeb is set before cancelling, so even if TimeFinish still runs it will
                    // not open the main tabs.
                    mSplashPresenter.TimerCancle();
                    finish();
                    Bundle bundle = new Bundle();
                    bundle.putString("webUrl",webUrl);
                    IntentUtils.ToActivity(MainSplashActivity.this, WebViewActivity.class,bundle);
                }
            }
        });
    }

    @Override
    public void initializeUmengConfig() {

    }

    @Override
    public void ResultAdvertiseListSuccess(Bitmap bitmap) {
        splash_image.setImageBitmap(bitmap);
    }

    @Override
    public void ResultAdvertiseIntentSuccess(String url) {
        this.webUrl = url;
    }

    @Override
    public void ResultAdvertiseListFailure(String error) {
        UtilsToast.getInstance(this).toast(error);
    }

    @Override
    public void TimerDown(long l_time) {
        // The remaining count is formatted into the splashtime string resource.
        tv_timeDown.setText(getString(R.string.splashtime, String.valueOf(l_time)));
    }

    @Override
    public void TimeFinish() {
        if (MyApplication.getInstance().isLogIn()){
            // initializeStickMsg is called once for the null check and again to subscribe; the
            // work runs on the io scheduler, emitted items are ignored and errors are only
            // printed.
            if (ChatInfoDaoHelper.getInstance().initializeStickMsg()!=null){
                ChatInfoDaoHelper.getInstance().initializeStickMsg()//获取置顶的联系人
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(Actions.empty(), new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        });
            }
            // The service is matched by class-name text, which must stay equal to ChatService's
            // full name; it is started only when not already running.
            if (!Utils.isServiceWork(this,"com.sysanex.decorationc.chat.ChatService")){
                startService(new Intent(this, ChatService.class));
            }
        }

        // Finishes whether or not the user is logged in; only the main-tab navigation depends on
        // isToWeb.
        finish();
        if (!isToWeb){
            IntentUtils.ToMainTabActivity(this);
        }
    }

    @Override
    public void navigateToHomePage() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so the splash cannot be left early; other keys keep default
        // handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
