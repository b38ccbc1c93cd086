/*
 * Sends the two password-reset requests to NetUtils.url and turns each raw string reply into
 * listener calls. authCodeRequest uses GET and resetPwRequest uses POST, both with the caller's
 * map as parameters. Each request gets its own callback object holding the listener. A reply
 * counts as success only when it parses into a BaseResultInfo whose issuccess equals
 * ConstantValues.REQUEST_SUCCESS. Anything else becomes a failure call carrying the server's error
 * message or a fixed fallback text.
 */
package com.sysanex.decorationc.resetpw.model;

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

/**重置密码、获取验证码拉取数据
 */
public class ResetModelImpl implements ResetModel{

    /**Binder层结果监听接口
     */
    public interface OnResultListener{
        /**
         * 发送验证码成功返回
         * @param bean 获取到的结果信息
         */
        void onAuthCodeSuccess(BaseResultInfo bean);
        /** 发送验证码失败返回
         * @param failureStr 失败的错误信息
         */
        void onAuthCodeFailure(String failureStr);

        /**
         * 重置密码开始加载
         */
        void onResetPwStart();

        /**
         * 重置密码成功返回
         * @param bean 返回的结果数据
         */
        void onResetPwSuccess(BaseResultInfo bean);

        /**
         * 重置密码错误返回
         * @param failureStr 失败的错误信息
         */
        void onResetPwFailure(String failureStr);
    }

    /**发送验证码拉取数据
     * @param  map 拉取数据的参数
     * @param lisenter 结果监听位置
     */
    @Override
    public void authCodeRequest(HashMap<String, String> map, OnResultListener lisenter) {
        OkHttpUtils.get()
                .url(NetUtils.url)
                .params(map)
                .build()
                .execute(new authCodeRequestCallback(lisenter));
    }

    public class authCodeRequestCallback extends StringCallback{
        private OnResultListener mListener;
        public authCodeRequestCallback(OnResultListener listener){
            mListener = listener;
        }
        /**
         * Left empty, so the code request never signals a start to the listener, unlike the reset
         * callback.
         */
        @Override
        public void onBefore(Request request, int id) {
        }

        @Override
        public void inProgress(float progress, long total,int Id) {
        }

        @Override
        public void onAfter(int id) {
        }

        @Override
        public void onError(Call call, Exception e,int Id) {
            // Request errors become a message through StringUtils.errorMessage, so the listener
            // receives text, not the exception.
            mListener.onAuthCodeFailure(StringUtils.errorMessage(e));
        }

        @Override
        public void onResponse(String response,int id) {
            try {
                BaseResultInfo bean = JsonUtils.getJson(response,BaseResultInfo.class);
                // The bean != null test comes first, so a failed parse skips getIssuccess. equals
                // is called on the server value, so a missing issuccess throws and lands in the
                // catch below.
                if (bean != null && bean.getIssuccess().equals(ConstantValues.REQUEST_SUCCESS)) {
                    mListener.onAuthCodeSuccess(bean);
                } else {
                    // A reply that parsed but reported failure passes the server's error message
                    // on. If the bean is null, this call throws and the catch sends the fixed
                    // fallback text instead.
                    mListener.onAuthCodeFailure(bean.getErrormessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
                mListener.onAuthCodeFailure("发送验证码失败");
            }
        }
    }

    /**
     * 重置密码拉取数据
     * @param map
     * @param lisenter
     */
    @Override
    public void resetPwRequest(HashMap<String, String> map, ResetModelImpl.OnResultListener lisenter) {
        // A form POST: the new password and the SMS code stay out of the URL.
        OkHttpUtils.post()
                .url(NetUtils.url)
                .params(map)
                .build()
                .execute(new resetPwRequestCallback(lisenter));
    }

    public class resetPwRequestCallback extends StringCallback{
        private OnResultListener mListener;
        public resetPwRequestCallback(OnResultListener listener){
            mListener = listener;
        }
        @Override
        public void onBefore(Request request, int id) {
            // Fires before the POST is sent, so the listener can react before the reply arrives.
            mListener.onResetPwStart();
        }

        @Override
        public void inProgress(float progress, long total,int Id) {
        }

        @Override
        public void onAfter(int id) {
        }

        @Override
        public void onError(Call call, Exception e,int Id) {
            mListener.onResetPwFailure(StringUtils.errorMessage(e));
        }

        @Override
        public void onResponse(String response,int id) {
            try {
                BaseResultInfo bean = JsonUtils.getJson(response,BaseResultInfo.class);
                // Same success test as the code request: a parsed bean whose issuccess equals
                // REQUEST_SUCCESS.
                if (bean != null && bean.getIssuccess().equals(ConstantValues.REQUEST_SUCCESS)) {
                    mListener.onResetPwSuccess(bean);
                } else {
                    mListener.onResetPwFailure(bean.getErrormessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception from parsing or reading the bean ends here as the fixed failure
                // text.
                mListener.onResetPwFailure("重置密码失败");
            }
        }
    }

}
