/*
 * Fetches the about-app data with an HTTP GET to NetUtils.url carrying the caller's parameters,
 * and turns the request lifecycle into calls on OnResultListener. The callback reports start
 * before sending, and on a transport error reports failure with the text from
 * StringUtils.errorMessage. On a response it parses the body into BaseResultInfo, and reports
 * success only when the parsed issuccess equals ConstantValues.REQUEST_SUCCESS.
 */
package com.sysanex.decorationc.personal.model;

import com.sysanex.decorationc.beans.BaseResultInfo;
import com.sysanex.decorationc.net.NetUtils;
import com.sysanex.decorationc.utils.ConstantValues;
import com.sysanex.decorationc.utils.JsonUtils;
import com.sysanex.decorationc.utils.StringUtils;
import com.sysanex.okhttps.OkHttpUtils;
import com.sysanex.okhttps.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;

public class AboutAppModelImpl implements AboutAppModel {

    @Override
    public void AboutAppRequest(HashMap<String, String> map, OnResultListener listener) {
        OkHttpUtils.get().url(NetUtils.url).params(map).build().execute(new AboutAppRequestCallback(listener));
    }

    public interface OnResultListener {
        void onAboutAppStart();

        void onAboutAppSuccess(BaseResultInfo bean);

        void onAboutAppFailure(String msg);
    }

    /**
     * Holds the listener for one request; onAfter and inProgress do nothing.
     */
    public class AboutAppRequestCallback extends StringCallback {
        private OnResultListener mListener;

        public AboutAppRequestCallback(OnResultListener listener) {
            mListener = listener;
        }

        @Override
        public void onBefore(Request request, int id) {
            mListener.onAboutAppStart();
        }

        @Override
        public void onAfter(int id) {

        }

        @Override
        public void onError(Call call, Exception e, int id) {
            mListener.onAboutAppFailure(StringUtils.errorMessage(e));
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                BaseResultInfo bean = JsonUtils.getJson(response,BaseResultInfo.class);
                // A null parse result or a non-success flag goes to the else branch; with a null
                // bean, getErrormessage throws and the catch reports the fixed message instead.
                if (bean != null && bean.getIssuccess().equals(ConstantValues.REQUEST_SUCCESS)) {
                    mListener.onAboutAppSuccess(bean);
                } else {
                    mListener.onAboutAppFailure(bean.getErrormessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
                mListener.onAboutAppFailure("关于我们获取失败");
            }
        }

        @Override
        public void inProgress(float progress, long total, int id) {

        }
    }
}
