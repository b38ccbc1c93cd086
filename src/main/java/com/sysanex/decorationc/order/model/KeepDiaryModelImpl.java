/*
 * Sends a diary request to the server and loads one of two process-stage lists from local storage,
 * reporting everything through one OnResultListener. KeepDiaryRequest sends a GET to NetUtils.url
 * with the caller's map. KeepDiaryRequestCallback parses the reply into a BaseResultInfo and calls
 * the start, success or failure method. StatesRequest picks an AsyncTask by the isSign flag. Each
 * task reads its list through AllItemInfoDaoHelper on a worker thread and hands a non-null result
 * to the listener on the main thread.
 */
package com.sysanex.decorationc.order.model;

import android.os.AsyncTask;

import bean.IntentionProcess;
import bean.SignProcess;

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

public class KeepDiaryModelImpl implements KeepDiaryModel {


    @Override
    public void StatesRequest(String isSign, OnResultListener lisenter) {
        // isSign must be exactly "0" or "1". "0" loads intention processes and "1" loads sign
        // processes. Any other value, including null, starts no task and calls no listener method.
        if ("0".equals(isSign)) {
            new GetIntentionProcessAsyncTask(lisenter).execute();
        } else if ("1".equals(isSign)) {
            new GetSignProcessAsyncTask(lisenter).execute();
        }
    }

    @Override
    public void KeepDiaryRequest(HashMap<String, String> map, OnResultListener lisenter) {
        // The caller's map supplies every parameter of the GET; nothing is added here.
        OkHttpUtils.get().url(NetUtils.url).params(map).build()
                .execute(new KeepDiaryRequestCallback(lisenter));
    }

    /**
     * Only the diary request has start and failure methods. The two stage lookups report success
     * alone and stay silent when their list is null.
     */
    public interface OnResultListener {
        void onKeepDiaryFailure(String msg);

        void onKeepDiaryStart();

        void onKeepDiarySuccess(BaseResultInfo entity);

        void onIntentionProcessSuccess(List<IntentionProcess> processes);

        void onSignProcessSuccess(List<SignProcess> processes);
    }

    public class KeepDiaryRequestCallback extends StringCallback {

        private OnResultListener mListener;

        public KeepDiaryRequestCallback(OnResultListener listener) {
            this.mListener = listener;
        }

        @Override
        public void onBefore(Request request, int id) {
            mListener.onKeepDiaryStart();
        }

        @Override
        public void onAfter(int id) {
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // Errors from the HTTP layer reach the listener as text from StringUtils.errorMessage.
            mListener.onKeepDiaryFailure(StringUtils.errorMessage(e));
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                BaseResultInfo bean = JsonUtils.getJson(response, BaseResultInfo.class);
                // Success requires a parsed bean whose issuccess equals
                // ConstantValues.REQUEST_SUCCESS. Any other flag passes the server's error message
                // to onKeepDiaryFailure.
                if (bean != null && bean.getIssuccess().equals(ConstantValues.REQUEST_SUCCESS)) {
                    mListener.onKeepDiarySuccess(bean);
                } else {
                    mListener.onKeepDiaryFailure(bean.getErrormessage());
                }
            } catch (Exception e) {
                // Any exception from parsing or the checks above is reported with a fixed
                // diary-failure message instead of the server's text.
                e.printStackTrace();
                mListener.onKeepDiaryFailure("新建装修日记失败");

            }
        }

        @Override
        public void inProgress(float progress, long total, int id) {
        }
    }

    /**
     * 获取all意向阶段
     */
    private class GetIntentionProcessAsyncTask extends AsyncTask<Void, Void, List<IntentionProcess>> {

        private OnResultListener lisenter;

        public GetIntentionProcessAsyncTask(OnResultListener lisenter) {
            this.lisenter = lisenter;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<IntentionProcess> doInBackground(Void... params) {
            // Runs on the worker thread, so the database read through AllItemInfoDaoHelper stays
            // off the UI thread.
            return AllItemInfoDaoHelper.getInstance().GetAllIntentionProcess();
        }

        @Override
        protected void onPostExecute(List<IntentionProcess> processes) {
            super.onPostExecute(processes);
            // A null result produces no callback. An empty list is still delivered to
            // onIntentionProcessSuccess.
            if (processes != null) {
                lisenter.onIntentionProcessSuccess(processes);
            }
        }

    }

    /**
     * 获取all签单过程
     */
    private class GetSignProcessAsyncTask extends AsyncTask<Void, Void, List<SignProcess>> {

        private OnResultListener lisenter;

        public GetSignProcessAsyncTask(OnResultListener lisenter) {
            this.lisenter = lisenter;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<SignProcess> doInBackground(Void... params) {
            // Same worker-thread read as the intention task, using the sign-process query.
            return AllItemInfoDaoHelper.getInstance().GetAllSignProcess();
        }

        @Override
        protected void onPostExecute(List<SignProcess> processes) {
            super.onPostExecute(processes);
            // A null result produces no callback. An empty list still reaches
            // onSignProcessSuccess.
            if (processes != null) {
                lisenter.onSignProcessSuccess(processes);
            }
        }

    }
}
