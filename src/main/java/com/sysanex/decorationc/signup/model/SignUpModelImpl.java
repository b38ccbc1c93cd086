/*
 * Carries out the two sign-up data operations and reports both through one OnResultListener.
 * Loading cities reads every city from the local DAO helper on a background AsyncTask and hands
 * the list back on the main thread in onPostExecute. Signing up sends a GET request to
 * NetUtils.url, and SignUpRequestCallback turns the OkHttp events into listener calls. A sign-up
 * request first produces onSignUpStart, then onSignUpSuccess or onSignUpFailure.
 */
package com.sysanex.decorationc.signup.model;

import android.os.AsyncTask;

import bean.City;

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

public class SignUpModelImpl implements SignUpModel{
    @Override
    public void GetCitysRequest(OnResultListener lisenter) {
        // A new task is created for each call because an AsyncTask instance can be executed only
        // once.
        new GetCityAsyncTask(lisenter).execute();
    }

    @Override
    public void SignUpRequest(HashMap<String, String> map, OnResultListener lisenter) {
        // params() sends each map entry as a query parameter of a GET request.
        OkHttpUtils.get().url(NetUtils.url).params(map).build().execute(new SignUpRequestCallback(lisenter));
    }

    private class GetCityAsyncTask extends AsyncTask<Void, Void, List<City>> {
        private OnResultListener lisenter;

        public GetCityAsyncTask(OnResultListener lisenter) {
            this.lisenter = lisenter;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<City> doInBackground(Void... params) {
            // Runs off the main thread, so the database read does not block the UI; the result
            // reaches onPostExecute on the main thread.
            return AllItemInfoDaoHelper.getInstance().GetAllCity();
        }

        @Override
        protected void onPostExecute(List<City> citys) {
            super.onPostExecute(citys);
            // Only a null list counts as a failure; an empty list still goes to onGetCitysSuccess.
            if (citys == null) {
                lisenter.onGetCitysFailure("加载失败");
            } else {
                lisenter.onGetCitysSuccess(citys);
            }
        }
    }

    public class SignUpRequestCallback extends StringCallback {
        private OnResultListener mListener;

        public SignUpRequestCallback(OnResultListener lisenter) {
            this.mListener=lisenter;
        }

        @Override
        public void onBefore(Request request, int id) {
            // Fires before the request is sent, which lets the view put up its progress dialog
            // ahead of any result.
            mListener.onSignUpStart();
        }

        @Override
        public void onAfter(int id) {

        }

        @Override
        public void onError(Call call, Exception e, int id) {
            mListener.onSignUpFailure(StringUtils.errorMessage(e));
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                // Success needs a parsed bean whose issuccess equals
                // ConstantValues.REQUEST_SUCCESS; otherwise the server's errormessage is
                // forwarded. Any exception, including one thrown when the bean or its issuccess is
                // null, ends in the catch, which reports the fixed 报名提交失败 message.
                BaseResultInfo bean = JsonUtils.getJson(response, BaseResultInfo.class);
                if (bean != null && bean.getIssuccess().equals(ConstantValues.REQUEST_SUCCESS)) {
                    mListener.onSignUpSuccess(bean);
                } else {
                    mListener.onSignUpFailure(bean.getErrormessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
                mListener.onSignUpFailure("报名提交失败");
            }
        }


        @Override
        public void inProgress(float progress, long total, int id) {

        }
    }

    /**
     * One callback contract shared by both operations; the presenter implements it and passes each
     * call on to the view.
     */
    public interface OnResultListener {
        void onGetCitysSuccess(List<City> citys);

        void onGetCitysFailure(String failureStr);

        void onSignUpStart();

        void onSignUpSuccess(BaseResultInfo successInfo);

        void onSignUpFailure(String failureStr);
    }
}
