/*
 * Fetches the order follow-up list from the server and reports it to an OnResultListener, tagged
 * with the caller's loadWay value. OdFollowUpRequest sends a GET to NetUtils.url with the caller's
 * map and hands the reply to an OdFollowUpRequestCallback holding the listener and loadWay. The
 * callback parses an OrderProgressListBean and uses its success flag and count to choose success,
 * no data or failure.
 */
package com.sysanex.decorationc.order.model;

import com.sysanex.decorationc.beans.OrderProgressListBean;
import com.sysanex.decorationc.net.NetUtils;
import com.sysanex.decorationc.utils.ConstantValues;
import com.sysanex.decorationc.utils.JsonUtils;
import com.sysanex.decorationc.utils.StringUtils;
import com.sysanex.okhttps.OkHttpUtils;
import com.sysanex.okhttps.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;

public class OdFollowUpModelImpl implements OdFollowUpModel {
    @Override
    public void OdFollowUpRequest(int loadWay, HashMap<String, String> map, OnResultListener listener) {
        // loadWay is not part of the request; it is carried only by the callback so it can be
        // returned to the listener.
        OkHttpUtils.get().url(NetUtils.url).params(map).build().execute(new OdFollowUpRequestCallback(loadWay, listener));

    }

    /**
     * Start, failure and success get back the loadWay passed to OdFollowUpRequest.
     * onOdFollowUpNoData receives no argument.
     */
    public interface OnResultListener {
        void onOdFollowUpStart(int loadWay);

        void onOdFollowUpFailure(int loadWay, String msg);

        void onOdFollowUpSuccess(int loadWay, OrderProgressListBean bean);

        void onOdFollowUpNoData();
    }

    public class OdFollowUpRequestCallback extends StringCallback {

        private OnResultListener mListener;
        /**
         * Stored at construction and passed unchanged to every listener call except no-data.
         */
        private int loadWay;

        public OdFollowUpRequestCallback(int loadWay, OnResultListener listener) {
            this.mListener = listener;
            this.loadWay = loadWay;
        }

        @Override
        public void onBefore(Request request, int id) {
            mListener.onOdFollowUpStart(loadWay);
        }

        @Override
        public void onAfter(int id) {
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            mListener.onOdFollowUpFailure(loadWay, StringUtils.errorMessage(e));
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                OrderProgressListBean bean = JsonUtils.getJson(response, OrderProgressListBean.class);
                if (bean != null && bean.getIssuccess().equals(ConstantValues.REQUEST_SUCCESS)) {
                    // count is a numeric string. "0" selects onOdFollowUpNoData and "5" selects
                    // success with the full bean. A non-numeric count throws NumberFormatException
                    // and is handled by the catch below.
                    if (Integer.parseInt(bean.getCount()) == 0) {
                        mListener.onOdFollowUpNoData();
                    } else {
                        mListener.onOdFollowUpSuccess(loadWay, bean);
                    }
                } else {
                    mListener.onOdFollowUpFailure(loadWay, bean.getErrormessage());

                }
            } catch (Exception e) {
                // Any exception from parsing the JSON or the count is reported as a failure with
                // the stored loadWay and a fixed message.
                e.printStackTrace();
                mListener.onOdFollowUpFailure(loadWay, "获取订单跟进列表失败");

            }
        }

        @Override
        public void inProgress(float progress, long total, int id) {
        }
    }
}
