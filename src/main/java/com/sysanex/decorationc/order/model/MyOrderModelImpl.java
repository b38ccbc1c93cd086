/*
 * Fetches the customer order list from the server and reports the result to an OnResultListener,
 * tagged with the caller's load-way value. MyOrderListRequest sends a GET to NetUtils.url with the
 * caller's map. It builds a MyOrderListRequestCallback that holds both the listener and the
 * load-way value. The callback parses the reply into a CustomerOrderListInfo and uses its success
 * flag and count to choose success, no data or failure.
 */
package com.sysanex.decorationc.order.model;

import com.sysanex.decorationc.beans.CustomerOrderListInfo;
import com.sysanex.decorationc.net.NetUtils;
import com.sysanex.decorationc.utils.ConstantValues;
import com.sysanex.decorationc.utils.JsonUtils;
import com.sysanex.decorationc.utils.StringUtils;
import com.sysanex.okhttps.OkHttpUtils;
import com.sysanex.okhttps.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;

public class MyOrderModelImpl implements MyOrderModel {
    @Override
    public void MyOrderListRequest(int laodWay, HashMap<String, String> map, OnResultListener listener) {
        // The load-way value is not sent to the server; it only travels inside the callback back
        // to the listener.
        OkHttpUtils.get().url(NetUtils.url).params(map).build().execute(new MyOrderListRequestCallback(laodWay, listener));
    }

    /**
     * Start, failure and success receive the load-way value given to MyOrderListRequest unchanged.
     * onMyOrderListNoData carries none.
     */
    public interface OnResultListener {
        void onMyOrderListStart(int loadWay);

        void onMyOrderListFailure(int loadWay, String msg);

        void onMyOrderListSuccess(int laodWay, CustomerOrderListInfo bean);

        void onMyOrderListNoData();
    }

    public class MyOrderListRequestCallback extends StringCallback {

        private OnResultListener mListener;
        /**
         * Kept from the request so that every listener call except no-data can report which load
         * it belongs to.
         */
        private int laodWay;

        public MyOrderListRequestCallback(int loadWay, OnResultListener listener) {
            this.mListener = listener;
            this.laodWay = loadWay;
        }

        @Override
        public void onBefore(Request request, int id) {
            mListener.onMyOrderListStart(laodWay);
        }

        @Override
        public void onAfter(int id) {
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            mListener.onMyOrderListFailure(laodWay, StringUtils.errorMessage(e));
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                CustomerOrderListInfo bean = JsonUtils.getJson(response, CustomerOrderListInfo.class);
                if (bean != null && bean.getIsSuccess().equals(ConstantValues.REQUEST_SUCCESS)) {
                    // count is a string parsed as an integer. "0" goes to onMyOrderListNoData and
                    // "12" goes to success with the whole bean. Text that is not a number throws
                    // NumberFormatException, which the catch below turns into a failure.
                    if (Integer.parseInt(bean.getCount()) == 0) {
                        mListener.onMyOrderListNoData();
                    } else {
                        mListener.onMyOrderListSuccess(laodWay, bean);

                    }

                } else {
                    mListener.onMyOrderListFailure(laodWay, bean.getErrorMessage());

                }
            } catch (Exception e) {
                // Exceptions from parsing the JSON or the count end here and are reported with the
                // stored load-way value and a fixed message.
                e.printStackTrace();
                mListener.onMyOrderListFailure(laodWay, "订单列表失败");

            }
        }

        @Override
        public void inProgress(float progress, long total, int id) {
        }
    }
}
