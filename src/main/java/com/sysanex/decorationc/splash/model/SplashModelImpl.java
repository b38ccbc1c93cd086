/*
 * Implements the splash model with resource lookups plus a two-stage advertisement fetch.
 * AdvertiseResponse sends a GET with the app type and, when a city is set, its id.
 * AdvertiseListRequestCallback parses the JSON reply and, for a successful reply with at least one
 * entry, starts a second GET for the first entry's image and reports its target URL at once.
 * AdvertiseResponseCallback then delivers the decoded bitmap or a failure. The same
 * OnResultListener is handed through both callbacks, so it hears onIntentUrlSuccess before
 * onAdvertiseSuccess or the image request's onAdvertiseFailure.
 */
package com.sysanex.decorationc.splash.model;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.sysanex.decorationc.MyApplication;
import com.sysanex.decorationc.R;
import com.sysanex.decorationc.beans.AdvertiseInfo;
import com.sysanex.decorationc.net.NetUtils;
import com.sysanex.decorationc.utils.ConstantValues;
import com.sysanex.decorationc.utils.JsonUtils;
import com.sysanex.decorationc.utils.StringUtils;
import com.sysanex.okhttps.OkHttpUtils;
import com.sysanex.okhttps.callback.BitmapCallback;
import com.sysanex.okhttps.callback.StringCallback;

import java.util.Calendar;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;

public class SplashModelImpl implements SplashModel {

    @Override
    public Animation getBackgroundImageAnimation(Context context) {
        return AnimationUtils.loadAnimation(context, R.anim.splash);
    }
    @Override
    public void AdvertiseResponse(OnResultListener lisenter) {
        HashMap<String,String> map = new HashMap<>();
        map.put("apptype", "2");
        if (MyApplication.getInstance().getCity()!=null){
            // A city whose id is null still sends a cityid, falling back to "103"; with no city at
            // all the parameter is left out.
            map.put("cityid",MyApplication.getInstance().getCity().getCityid() == null ?"103":MyApplication.getInstance().getCity().getCityid());
        }
        // The listener is passed into the callback, which makes every later report to it.
        OkHttpUtils.get().url(NetUtils.url).params(NetUtils.getMapParamer("Adv", map)).build().execute(new AdvertiseListRequestCallback(lisenter));
    }

    @Override
    public int getBackgroundImageResID() {
        // Every hour band below assigns the same drawable, so the result is pic_splash at any time
        // of day.
        int resID = R.drawable.pic_splash;
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);  //注意24小时制， 而不是12小时制
        // Bands: hours 6–12 take the first branch, 13–18 the second (hour 15 lands here), and 0–5
        // or 19–23 the last.
        if (hour >= 6 && hour <= 12) {
            resID = R.drawable.pic_splash;
        } else if (hour > 12 && hour <= 18) {
            resID = R.drawable.pic_splash;
        } else {
            resID = R.drawable.pic_splash;
        }
        return resID;
    }

    @Override
    public String getVersionName(Context context) {
        // If the package lookup throws, version stays null and is still formatted into the
        // splash_version string.
        String version = null;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return String.format(context.getResources().getString(R.string.splash_version), version);
    }

    @Override
    public String getCopyright(Context context) {
        return context.getResources().getString(R.string.splash_copyright);
    }

    /**
     * Handles the advertisement list reply; it reports failures itself and, on success, chains the
     * image request.
     */
    private class AdvertiseListRequestCallback extends StringCallback {
        private OnResultListener mListener;

        private AdvertiseListRequestCallback(OnResultListener listener) {
            mListener = listener;
        }

        @Override
        public void onBefore(Request request, int id) {

        }

        @Override
        public void onAfter(int id) {

        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // Transport errors are turned into display text by StringUtils.errorMessage before
            // reaching the listener.
            mListener.onAdvertiseFailure(StringUtils.errorMessage(e));
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                AdvertiseInfo bean = JsonUtils.getJson(response, AdvertiseInfo.class);
                // Success needs a parsed bean whose issuccess equals REQUEST_SUCCESS, which is
                // "1".
                if (bean != null && bean.getIssuccess().equals(ConstantValues.REQUEST_SUCCESS)) {
                    // A successful reply with an empty list is still reported as a failure.
                    if (bean.getAdvinfos().size()<=0) {
                        mListener.onAdvertiseFailure("获取闪屏的广告失败");
                    } else {
                        // Only the first advertisement is used; its image is fetched
                        // asynchronously while its URL is reported right away.
                        OkHttpUtils.get().url(bean.getAdvinfos().get(0).getAdvImageUrl()).build().execute(new AdvertiseResponseCallback(mListener));
                        mListener.onIntentUrlSuccess(bean.getAdvinfos().get(0).getAdvUrl());
                    }
                }else{
                    // When the parse yields null, this call throws and the catch below reports the
                    // generic failure text instead.
                    mListener.onAdvertiseFailure(bean.getErrormessage());
                }
            } catch (Exception e) {
                // Covers parse errors and any exception thrown from the listener calls above.
                e.printStackTrace();
                mListener.onAdvertiseFailure("获取闪屏的广告失败");
            }
        }

        @Override
        public void inProgress(float progress, long total, int id) {

        }
    }

    /**
     * Receives the decoded advertisement image; a null bitmap counts as a failure.
     */
    private class AdvertiseResponseCallback extends BitmapCallback {
        private OnResultListener onresultlistener;
        private AdvertiseResponseCallback(OnResultListener onresultlistener) {
            this.onresultlistener = onresultlistener;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // Passes the raw exception message, which can be null, unlike the list callback's
            // formatted text.
            onresultlistener.onAdvertiseFailure(e.getMessage());
        }

        @Override
        public void onResponse(Bitmap bitmap, int id) {
            if (bitmap!=null){
                onresultlistener.onAdvertiseSuccess(bitmap);
            }else{
                onresultlistener.onAdvertiseFailure("闪屏广告请求失败");
            }
        }
    }

    /**
     * Receives the three results of the advertisement fetch; the URL callback may arrive without
     * any image callback following.
     */
    public interface OnResultListener {
        void onAdvertiseSuccess(Bitmap bitmap);
        void onIntentUrlSuccess(String url);
        void onAdvertiseFailure(String error);

    }
}
