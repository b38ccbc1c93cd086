/*
 * Presenter contract for the splash screen: one-time setup, then an advertisement request.
 */
package com.sysanex.decorationc.splash.presenter;

public interface SplashPresenter {

    void initialized();
    void ResponseAdvertise();

}
