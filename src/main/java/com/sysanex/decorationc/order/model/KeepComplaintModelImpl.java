/*
 * Submits a complaint to the server and loads the complaint types from local storage, reporting
 * both through one OnResultListener. Submission sends a GET to NetUtils.url with the caller's
 * parameter map. KeepComplaintRequestCallback parses the reply into a BaseResultInfo and picks
 * start, success or failure. Complaint types are read through AllItemInfoDaoHelper in an
 * AsyncTask, so the read runs on a worker thread and the result is delivered on the main thread.
 */
package com.sysanex.decorationc.order.model;

import android.os.AsyncTask;

import bean.ComplainType;

import com.sysanex.decorationc.beans.BaseResultInfo;
import com.sysanex.decorationc.net.NetUtils;
import com.sysanex.decorationc.utils.ConstantValues;
import com.sysanex.decorationc.utils.JsonUtils;
import com.sysanex.decorationc.utils.StringUtils;
import com.sysanex.okhttps.OkHttpUtils;
import com.sysanex.okhttps.callback.StringCallback;

import helper.AllItemInfoDaoHelper;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class KeepComplaintModelImpl implements KeepComplaintModel {
    @Override
    public void ComplaintTypeRequest(OnResultListener lisenter) {
        // A new task is built on every call because an AsyncTask instance can be executed only
        // once. The types arrive later through onComplaintTypeSuccess.
        new GetComplaintTypesAsyncTask(lisenter).execute();
    }

    @Override
    public void KeepComplaintRequest(HashMap<String, String> map, OnResultListener lisenter) {
        // Every request parameter comes from the caller's map.
        OkHttpUtils.get().url(NetUtils.url).params(map).build()
                .execute(new KeepComplaintRequestCallback(lisenter));
    }

    /**
     * Loading complaint types has no failure method. Only submission reports errors, through
     * onKeepComplaintFailure.
     */
    public interface OnResultListener {
        void onKeepComplaintFailure(String msg);

        void onKeepComplaintStart();

        void onKeepComplaintSuccess(BaseResultInfo entity);

        void onComplaintTypeSuccess(List<ComplainType> complainTypes);
    }

    public class KeepComplaintRequestCallback extends StringCallback {

        private OnResultListener mListener;

        public KeepComplaintRequestCallback(OnResultListener listener) {
            this.mListener = listener;
        }

        @Override
        public void onBefore(Request request, int id) {
            mListener.onKeepComplaintStart();
        }

        @Override
        public void onAfter(int id) {
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // Errors from the HTTP layer are turned into text by StringUtils.errorMessage and
            // reported as a submit failure.
            mListener.onKeepComplaintFailure(StringUtils.errorMessage(e));
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                BaseResultInfo bean = JsonUtils.getJson(response, BaseResultInfo.class);
                // Only a parsed bean whose issuccess equals ConstantValues.REQUEST_SUCCESS counts
                // as success. Any other flag forwards the server's error message.
                if (bean != null && bean.getIssuccess().equals(ConstantValues.REQUEST_SUCCESS)) {
                    mListener.onKeepComplaintSuccess(bean);
                } else {
                    mListener.onKeepComplaintFailure(bean.getErrormessage());
                }
            } catch (Exception e) {
                // Exceptions from parsing or from the branch above end in a fixed
                // complaint-failure message.
                e.printStackTrace();
                mListener.onKeepComplaintFailure("提交投诉意见失败");

            }
        }

        @Override
        public void inProgress(float progress, long total, int id) {
        }
    }

    /**
     * 获取all投诉类型
     */
    private class GetComplaintTypesAsyncTask extends AsyncTask<Void, Void, List<ComplainType>> {

        private OnResultListener lisenter;

        public GetComplaintTypesAsyncTask(OnResultListener lisenter) {
            this.lisenter = lisenter;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<ComplainType> doInBackground(Void... params) {
            // Runs on the AsyncTask worker thread, so the database read does not block the UI
            // thread.
            return AllItemInfoDaoHelper.getInstance().GetAllComplainType();
        }

        @Override
        protected void onPostExecute(List<ComplainType> complainTypes) {
            super.onPostExecute(complainTypes);
            // A null list reports nothing, because the listener has no failure method for types.
            // An empty list is not null, so it is still passed on.
            if (complainTypes != null) {
                lisenter.onComplaintTypeSuccess(complainTypes);
            }
        }

    }
}
