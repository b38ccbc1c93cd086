/*
 * Requests the user's collection list with an HTTP GET to NetUtils.url and reports the outcome
 * through OnResultListener. The caller's loadway is carried unchanged from the request into the
 * start, success and failure callbacks, so the listener can tell which load produced them; the
 * no-data callback carries none. Each response is parsed into MyCollectionEffectImageInfo and ends
 * in one of three outcomes: failure, empty, or a list to show.
 */
package com.sysanex.decorationc.personal.model;

import com.sysanex.decorationc.beans.MyCollectionEffectImageInfo;
import com.sysanex.decorationc.net.NetUtils;
import com.sysanex.decorationc.utils.ConstantValues;
import com.sysanex.decorationc.utils.JsonUtils;
import com.sysanex.decorationc.utils.StringUtils;
import com.sysanex.okhttps.OkHttpUtils;
import com.sysanex.okhttps.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;

public class MyCollectModelImpl implements MyCollectModel {

    @Override
    public void MyCollectListRequest(int loadway, HashMap<String, String> map, OnResultListener listener) {
        OkHttpUtils.get().url(NetUtils.url).params(map).build()
                .execute(new MyCollectListRequestCallback(loadway, listener));
    }

    public interface OnResultListener {
        void onMyCollectListStart(int loadway);

        void onMyCollectListSuccess(int loadway,MyCollectionEffectImageInfo bean);

        void onMyCollectListFailure(int loadway, String msg);

        void onMyCollectListNoData();
    }

    public class MyCollectListRequestCallback extends StringCallback {
        private OnResultListener mListener;
        private int loadWay;

        public MyCollectListRequestCallback(int loadway, OnResultListener listener) {
            mListener = listener;
            this.loadWay = loadway;
        }

        @Override
        public void onBefore(Request request, int id) {
            mListener.onMyCollectListStart(loadWay);
        }

        @Override
        public void onAfter(int id) {

        }

        @Override
        public void onError(Call call, Exception e, int id) {
            mListener.onMyCollectListFailure(loadWay, StringUtils.errorMessage(e));
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                MyCollectionEffectImageInfo bean = JsonUtils.getJson(response, MyCollectionEffectImageInfo.class);
                // Success needs both a parsed bean and an isSuccess flag equal to
                // ConstantValues.REQUEST_SUCCESS; otherwise the server's error message is
                // reported, and a null bean makes that call throw into the catch below.
                if (bean != null && bean.getIsSuccess().equals(ConstantValues.REQUEST_SUCCESS)) {
                    // The count string decides empty or filled: "0" calls onMyCollectListNoData
                    // and "12" passes the bean on; a count that is not an integer throws
                    // NumberFormatException and ends in the fixed failure message.
                    if (Integer.parseInt(bean.getCount())==0){
                        mListener.onMyCollectListNoData();
                    }else {
                        mListener.onMyCollectListSuccess(loadWay,bean);
                    }
                } else {
                    mListener.onMyCollectListFailure(loadWay,bean.getErrorMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
                mListener.onMyCollectListFailure(loadWay, "我的收藏列表获取失败");
            }
        }

        @Override
        public void inProgress(float progress, long total, int id) {

        }
    }
}
