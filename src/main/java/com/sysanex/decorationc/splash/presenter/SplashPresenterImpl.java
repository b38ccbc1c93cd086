/*
 * Sets up the splash screen and counts down SPLASH_TIME seconds. initialized fills the view,
 * starts the base-data caching and starts the countdown, which calls TimerDown once per second on
 * the main thread and then TimeFinish. TimerCancle stops a countdown that is still running. Advert
 * results from the model are passed straight to the view.
 */
package com.sysanex.decorationc.splash.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.sysanex.decorationc.splash.model.SplashModel;
import com.sysanex.decorationc.splash.model.SplashModelImpl;
import com.sysanex.decorationc.splash.view.SplashView;
import com.sysanex.decorationc.utils.PortToolsUtils;

/**
 * 闪屏：倒计时每秒 TimerDown 一次，结束时 TimeFinish；TimerCancle 取消倒计时。
 */
public class SplashPresenterImpl implements SplashPresenter, SplashModelImpl.OnResultListener {

    /**
     * 闪屏秒数
     */
    public static final int SPLASH_TIME = 3;

    private Context mContext;
    private SplashView mSplashView;
    private SplashModel mSplashModel;

    /**
     * Bound to the main looper, so every countdown step after the first reaches the view on the UI
     * thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private int mTimeLeft;

    /**
     * With SPLASH_TIME 3: TimerDown(3) at once, TimerDown(2) after 1 s, TimerDown(1) after 2 s,
     * and TimeFinish after 3 s.
     */
    private Runnable mTimerRunnable = new Runnable() {
        @Override
        public void run() {
            if (mTimeLeft > 0) {
                mSplashView.TimerDown(mTimeLeft);
                mTimeLeft--;
                mHandler.postDelayed(this, 1000);
            } else {
                mSplashView.TimeFinish();
            }
        }
    };

    public SplashPresenterImpl(Context context, SplashView splashView) {
        this.mContext = context;
        this.mSplashView = splashView;
        this.mSplashModel = new SplashModelImpl();
    }

    /**
     * 初始化闪屏页面，开始缓存基础数据，开始倒计时。
     */
    @Override
    public void initialized() {
        mSplashView.initializeUmengConfig();
        mSplashView.initializeViews(mSplashModel.getVersionName(mContext),
                mSplashModel.getCopyright(mContext), mSplashModel.getBackgroundImageResID());
        mSplashView.animateBackgroundImage(mSplashModel.getBackgroundImageAnimation(mContext));

        // 城市、户型、风格等基础数据表只由它写入
        PortToolsUtils.getInstance().StartDataCache();

        mTimeLeft = SPLASH_TIME;
        // Any pending step is removed first, so calling initialized again does not run two
        // countdowns at once.
        mHandler.removeCallbacks(mTimerRunnable);
        // The first step runs directly on the caller's thread; only the later steps go through the
        // handler.
        mTimerRunnable.run();
    }

    @Override
    public void ResponseAdvertise() {
        // The model reports back through this presenter's onAdvertiseSuccess, onIntentUrlSuccess
        // and onAdvertiseFailure.
        mSplashModel.AdvertiseResponse(this);
    }

    /**
     * 取消倒计时，之后不再 TimerDown，也不会 TimeFinish。
     */
    public void TimerCancle() {
        // Only removes a step that is still queued; a step already running finishes its call to
        // the view.
        mHandler.removeCallbacks(mTimerRunnable);
    }

    @Override
    public void onAdvertiseSuccess(Bitmap bitmap) {
        mSplashView.ResultAdvertiseListSuccess(bitmap);
    }

    @Override
    public void onIntentUrlSuccess(String url) {
        mSplashView.ResultAdvertiseIntentSuccess(url);
    }

    @Override
    public void onAdvertiseFailure(String error) {
        mSplashView.ResultAdvertiseListFailure(error);
    }
}
