package com.sysanex.decorationc.splash.model;

import android.content.Context;
import android.view.animation.Animation;

public interface SplashModel {
    Animation getBackgroundImageAnimation(Context context);
    String getVersionName(Context context);
    String getCopyright(Context context);
    int getBackgroundImageResID();
    /**
     * Answers asynchronously through the listener, possibly more than once per request.
     */
    void AdvertiseResponse(SplashModelImpl.OnResultListener mlistener);
}
