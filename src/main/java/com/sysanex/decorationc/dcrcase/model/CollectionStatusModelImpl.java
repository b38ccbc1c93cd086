/*
 * Sends collection-status requests with OkHttpUtils and turns each response into a call on an
 * OnResultListener. The three request methods make identical GET calls to NetUtils.url with the
 * caller's map as params, so the map alone decides which operation the server performs. They
 * differ only in the callback class they attach. Each callback parses the body into BaseResultInfo
 * and routes it to the matching success or failure method, keeping no state beyond the listener it
 * was built with.
 */
package com.sysanex.decorationc.dcrcase.model;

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

public class CollectionStatusModelImpl implements CollectionStatusModel {
    @Override
    public void CancleCollectRequest(HashMap<String, String> map, OnResultListener listener) {
        OkHttpUtils.get().url(NetUtils.url).params(map).build().execute(new CancleCollectRequestCallback(listener));
    }

    @Override
    public void AddCollectRequest(HashMap<String, String> map, OnResultListener listener) {
        OkHttpUtils.get().url(NetUtils.url).params(map).build().execute(new AddCollectRequestCallback(listener));
    }

    @Override
    public void IsCollectRequest(HashMap<String, String> map, OnResultListener listener) {
        OkHttpUtils.get().url(NetUtils.url).params(map).build().execute(new IsCollectRequestCallback(listener));
    }

    /**
     * Cancel and add each have start, success and failure callbacks; the status query has no start
     * callback, and its onBefore does nothing.
     */
    public interface OnResultListener {
        void onCancleCollectStart();

        void onCancleSuccess(BaseResultInfo bean);

        void onCancleFailure(String message);

        void onAddCollectStart();

        void onAddCollectSuccess(BaseResultInfo bean);

        void onAddCollectFailure(String message);

        void onIsCollectSuccess(BaseResultInfo bean);

        void onIsCollectFailure(String message);
    }

    /**
     * Public non-static inner class, so it can only be created through a CollectionStatusModelImpl
     * instance.
     */
    public class CancleCollectRequestCallback extends StringCallback {
        private OnResultListener mListener;

        public CancleCollectRequestCallback(OnResultListener listener) {
            mListener = listener;
        }

        @Override
        public void onBefore(Request request, int id) {
            mListener.onCancleCollectStart();
        }

        @Override
        public void onAfter(int id) {

        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // Transport errors are turned into text by StringUtils.errorMessage, while parse
            // failures go through the catch in onResponse.
            mListener.onCancleFailure(StringUtils.errorMessage(e));
        }

        @Override
        public void onResponse(String response, int id) {
            // Any exception in this block ends in the catch and is reported with a fixed
            // cancel-failure message. That covers parsing, reading errormessage from a null bean,
            // and an exception thrown by the listener's own success callback.
            try {
                BaseResultInfo bean = JsonUtils.getJson(response, BaseResultInfo.class);
                // Success means issuccess equals REQUEST_SUCCESS; any other value forwards the
                // server's errormessage to the listener.
                if (bean != null && bean.getIssuccess().equals(ConstantValues.REQUEST_SUCCESS)) {
                    mListener.onCancleSuccess(bean);
                } else {
                    mListener.onCancleFailure(bean.getErrormessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
                mListener.onCancleFailure("取消收藏失败");
            }
        }

        @Override
        public void inProgress(float progress, long total, int id) {

        }
    }

    /**
     * Same flow as CancleCollectRequestCallback, routed to the add callbacks with its own fallback
     * message.
     */
    public class AddCollectRequestCallback extends StringCallback {
        private OnResultListener mListener;

        public AddCollectRequestCallback(OnResultListener listener) {
            mListener = listener;
        }

        @Override
        public void onBefore(Request request, int id) {
            mListener.onAddCollectStart();
        }

        @Override
        public void onAfter(int id) {

        }

        @Override
        public void onError(Call call, Exception e, int id) {
            mListener.onAddCollectFailure(StringUtils.errorMessage(e));
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                BaseResultInfo bean = JsonUtils.getJson(response, BaseResultInfo.class);
                if (bean != null && bean.getIssuccess().equals(ConstantValues.REQUEST_SUCCESS)) {
                    mListener.onAddCollectSuccess(bean);
                } else {
                    mListener.onAddCollectFailure(bean.getErrormessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
                mListener.onAddCollectFailure("添加收藏失败");
            }
        }

        @Override
        public void inProgress(float progress, long total, int id) {

        }
    }

    /**
     * Parses responses the same way as the other two callbacks, but its onBefore is empty, so a
     * status query gives the listener no start signal.
     */
    public class IsCollectRequestCallback extends StringCallback {
        private OnResultListener mListener;

        public IsCollectRequestCallback(OnResultListener listener) {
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
            mListener.onIsCollectFailure(StringUtils.errorMessage(e));
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                BaseResultInfo bean = JsonUtils.getJson(response, BaseResultInfo.class);
                if (bean != null && bean.getIssuccess().equals(ConstantValues.REQUEST_SUCCESS)) {
                    mListener.onIsCollectSuccess(bean);
                } else {
                    mListener.onIsCollectFailure(bean.getErrormessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
                mListener.onIsCollectFailure("获取收藏状态失败");
            }
        }

        @Override
        public void inProgress(float progress, long total, int id) {

        }
    }

}
