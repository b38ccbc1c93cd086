/*
 * Fetches order details from the server and reports the outcome to an OnResultListener.
 * MyOrderDetailRequest sends a GET to NetUtils.url with the caller's parameter map.
 * MyOrderDetailRequestCallback reports the start and turns HTTP-layer errors into text. It parses
 * the reply into a MyOrderDetailInfo, whose success flag selects the success or failure method.
 */
package com.sysanex.decorationc.order.model;

import com.sysanex.decorationc.beans.MyOrderDetailInfo;
import com.sysanex.decorationc.net.NetUtils;
import com.sysanex.decorationc.utils.ConstantValues;
import com.sysanex.decorationc.utils.JsonUtils;
import com.sysanex.decorationc.utils.StringUtils;
import com.sysanex.okhttps.OkHttpUtils;
import com.sysanex.okhttps.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;

public class MyOrderDetailModelImpl implements MyOrderDetailModel {
    @Override
    public void MyOrderDetailRequest(HashMap<String, String> map, OnResultListener listener) {
        // All parameters, including whatever identifies the order, must already be in the caller's
        // map; nothing is added here.
        OkHttpUtils.get().url(NetUtils.url).params(map).build()
                .execute(new MyOrderDetailRequestCallback(listener));

    }

    public interface OnResultListener {
        void onMyOrderDetailStart();

        void onMyOrderDetailFailure(String msg);

        void onMyOrderDetailSuccess(MyOrderDetailInfo entity);
    }

    public class MyOrderDetailRequestCallback extends StringCallback {

        private OnResultListener mListener;

        public MyOrderDetailRequestCallback(OnResultListener listener) {
            this.mListener = listener;
        }

        @Override
        public void onBefore(Request request, int id) {
            mListener.onMyOrderDetailStart();
        }

        @Override
        public void onAfter(int id) {
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // HTTP-layer errors are converted by StringUtils.errorMessage before they reach the
            // listener.
            mListener.onMyOrderDetailFailure(StringUtils.errorMessage(e));
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                MyOrderDetailInfo bean = JsonUtils.getJson(response, MyOrderDetailInfo.class);
                // Success needs a parsed bean whose isSuccess equals
                // ConstantValues.REQUEST_SUCCESS. The whole bean is handed over; otherwise the
                // server's error message is forwarded.
                if (bean != null && bean.getIsSuccess().equals(ConstantValues.REQUEST_SUCCESS)) {
                    mListener.onMyOrderDetailSuccess(bean);
                } else {
                    mListener.onMyOrderDetailFailure(bean.getErrorMessage());
                }
            } catch (Exception e) {
                // Exceptions from parsing or the branches above become a fixed detail-failure
                // message.
                e.printStackTrace();
                mListener.onMyOrderDetailFailure("订单详情获取失败");
            }
        }

        @Override
        public void inProgress(float progress, long total, int id) {
        }
    }
}
