/*
 * Requests an appraisal list over HTTP GET and turns the reply into listener calls. It reports
 * start before sending. It then reports failure for transport or parse errors, onNoData for a
 * count of 0, or success with the parsed AppraisalListInfo. Each request gets its own callback
 * bound to the given listener.
 */
package com.sysanex.decorationc.looking.model;

import com.sysanex.decorationc.beans.AppraisalListInfo;
import com.sysanex.decorationc.net.NetUtils;
import com.sysanex.decorationc.utils.ConstantValues;
import com.sysanex.decorationc.utils.JsonUtils;
import com.sysanex.decorationc.utils.StringUtils;
import com.sysanex.okhttps.OkHttpUtils;
import com.sysanex.okhttps.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;

public class OtherAppraiseModelImpl implements OtherAppraiseModel {

    @Override
    public void AppraiseListRequest(HashMap<String, String> map, OnResultListener listener) {
        OkHttpUtils.get().url(NetUtils.url).params(map).build().execute(new AppraiseListRequestCallback(listener));
    }


    public class AppraiseListRequestCallback extends StringCallback {

        private OnResultListener mListener;

        public AppraiseListRequestCallback(OnResultListener listener) {
            mListener = listener;
        }

        @Override
        public void onBefore(Request request, int id) {
            mListener.onAppraiseListStart();
        }

        @Override
        public void onAfter(int id) {

        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // Transport errors are turned into text by StringUtils.errorMessage.
            mListener.onAppraiseListFailure(StringUtils.errorMessage(e));
        }

        @Override
        public void inProgress(float progress, long total, int id) {

        }

        @Override
        public void onResponse(String response, int id) {
            try {
                AppraisalListInfo bean = JsonUtils.getJson(response, AppraisalListInfo.class);
                // Only a non-null bean whose issuccess equals REQUEST_SUCCESS counts as success.
                // Its count string must parse as an integer, or the catch takes over.
                if (bean != null && bean.getIssuccess().equals(ConstantValues.REQUEST_SUCCESS)) {
                    if (Integer.parseInt(bean.getCount()) == 0) {
                        mListener.onNoData();
                    } else {
                        mListener.onAppraiseListSuccess(bean);
                    }
                } else {
                    // A null bean also reaches here. getErrormessage then throws, and the catch
                    // supplies the fixed message.
                    mListener.onAppraiseListFailure(bean.getErrormessage());
                }
            } catch (Exception e) {
                // Any exception, including one thrown by the listener, ends as a failure with a
                // fixed message.
                e.printStackTrace();
                mListener.onAppraiseListFailure("获取评价失败");
            }
        }
    }

    public interface OnResultListener {
        void onAppraiseListStart();

        void onAppraiseListSuccess(AppraisalListInfo bean);

        void onAppraiseListFailure(String message);

        void onNoData();
    }
}
