/*
 * Callbacks the splash presenter drives on the screen: setup values and animation, the ad image,
 * its target URL or failure text, each countdown tick, and the end of the countdown.
 */
package com.sysanex.decorationc.splash.view;

import android.graphics.Bitmap;
import android.view.animation.Animation;

public interface SplashView {

    void initializeViews(String version, String copyright, int backgroundID);

    void animateBackgroundImage(Animation backgroundAnimation);

    void initializeUmengConfig();

    //闪屏广告获得成功
    void  ResultAdvertiseListSuccess(Bitmap bitmap);

    //闪屏广告广告跳转URL
    void ResultAdvertiseIntentSuccess(String url);

    //闪屏广告广告获取失败
    void ResultAdvertiseListFailure(String error);

    //倒计时
    void TimerDown(long l_time);

    void TimeFinish();

    void navigateToHomePage();

}
