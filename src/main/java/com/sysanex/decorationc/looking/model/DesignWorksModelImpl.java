/*
 * Requests the case list over HTTP GET with the caller's parameters and turns the string reply
 * into calls on an OnResultListener. The callback reports start before the request is sent. After
 * that it reports failure, no data or success.
 */
package com.sysanex.decorationc.looking.model;

import com.sysanex.decorationc.beans.CaseImageListInfo;
import com.sysanex.decorationc.net.NetUtils;
import com.sysanex.decorationc.utils.ConstantValues;
import com.sysanex.decorationc.utils.JsonUtils;
import com.sysanex.decorationc.utils.StringUtils;
import com.sysanex.okhttps.OkHttpUtils;
import com.sysanex.okhttps.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;

public class DesignWorksModelImpl implements DesignWorksModel {

    @Override
    public void CaseListRequest(HashMap<String, String> map, OnResultListener listener) {
        // Each request gets its own callback bound to the given listener, and the params map is
        // sent with the request to NetUtils.url.
        OkHttpUtils.get().url(NetUtils.url).params(map).build().execute(new CaseListRequestCallback(listener));
    }

    public class CaseListRequestCallback extends StringCallback {

        private OnResultListener mListener;

        public CaseListRequestCallback(OnResultListener listener) {
            mListener = listener;
        }

        @Override
        public void onBefore(Request request, int id) {
            mListener.onCaseListStart();
        }

        @Override
        public void onAfter(int id) {

        }

        @Override
        public void onError(Call call, Exception e, int id) {
            mListener.onCaseListFailure(StringUtils.errorMessage(e));
        }

        @Override
        public void inProgress(float progress, long total, int id) {

        }

        @Override
        public void onResponse(String response, int id) {
            try {
                CaseImageListInfo bean = JsonUtils.getJson(response, CaseImageListInfo.class);
                // Success needs issuccess to equal REQUEST_SUCCESS, and a count of 0 then goes to
                // onNoData instead of success. A count that is not a number throws into the catch.
                if (bean != null && bean.getIssuccess().equals(ConstantValues.REQUEST_SUCCESS)) {
                    if (Integer.parseInt(bean.getCount()) == 0) {
                        mListener.onNoData();
                    } else {
                        mListener.onCaseListSuccess(bean);
                    }
                } else {
                    // A null bean also lands here. Calling getErrormessage then throws, so the
                    // catch reports its fixed message.
                    mListener.onCaseListFailure(bean.getErrormessage());
                }
            } catch (Exception e) {
                // Any parse error or listener error ends as a failure with a fixed message.
                e.printStackTrace();
                mListener.onCaseListFailure("获取设计师作品失败");
            }
        }
    }

    public interface OnResultListener {
        void onCaseListStart();

        void onCaseListSuccess(CaseImageListInfo bean);

        void onCaseListFailure(String message);

        void onNoData();
    }
}
