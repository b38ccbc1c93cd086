/*
 * Sends the login form as an OkHttp POST and turns the reply into calls on OnResultListener.
 * LogInRequest builds the request and hands it a new LogInRequestCallback bound to the caller's
 * listener. That callback reports the start before the request is sent, then reports success or
 * failure. A reply counts as success only when it parses into UserInfo and its success flag equals
 * ConstantValues.REQUEST_SUCCESS. Every other outcome becomes a failure string.
 */
package com.sysanex.decorationc.login.model;

import com.sysanex.decorationc.beans.UserInfo;
import com.sysanex.decorationc.net.NetUtils;
import com.sysanex.decorationc.utils.ConstantValues;
import com.sysanex.decorationc.utils.JsonUtils;
import com.sysanex.decorationc.utils.StringUtils;
import com.sysanex.okhttps.OkHttpUtils;
import com.sysanex.okhttps.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;

public class LogInModelImpl implements LogInModel {

    @Override
    public void LogInRequest(HashMap<String,String> map, OnResultListener lisenter) {
        // A POST to NetUtils.url, with the map sent as a form body, so the credentials stay out of
        // the URL.
        OkHttpUtils.post()
                .url(NetUtils.url)
                .params(map)
                .build()
                .execute(new LogInRequestCallback(lisenter));
    }

    /**
     * Holds the listener for one request. A new instance is created on each LogInRequest call, so
     * each request reports to the listener that was passed with it.
     */
    public class LogInRequestCallback extends StringCallback{
        private OnResultListener mListener;

        public LogInRequestCallback(OnResultListener listener){
            mListener = listener;
        }

        @Override
        public void onBefore(Request request, int id) {
            // Runs before the request goes out. The presenter reacts to this by showing the
            // progress dialog.
            mListener.onLogInStart();
        }

        @Override
        public void onAfter(int id) {

        }

        @Override
        public void onResponse(String response, int id) {
            try{
                // Any exception in this block falls to the catch and is reported with the fixed
                // message. That covers a parse error, a null success flag, and a null bean
                // reaching the else branch.
                UserInfo bean = JsonUtils.getJson(response,UserInfo.class);
                if(bean != null && bean.getIsSuccess().equals(ConstantValues.REQUEST_SUCCESS)){
                    mListener.onLogInSuccess(bean);
                }else{
                    // When the reply parses but carries a different flag, the server's own error
                    // text is forwarded unchanged.
                    mListener.onLogInFailure(bean.getErrorMessage());
                }
            }catch (Exception e){
                e.printStackTrace();
                mListener.onLogInFailure("登录失败");
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // StringUtils.errorMessage turns transport and HTTP errors into text before they reach
            // the listener.
            mListener.onLogInFailure(StringUtils.errorMessage(e));
        }

        @Override
        public void inProgress(float progress, long total, int id) {

        }
    }

    public interface OnResultListener{
        void onLogInStart();
        void onLogInSuccess(UserInfo bean);
        void onLogInFailure(String failureStr);
    }
}
