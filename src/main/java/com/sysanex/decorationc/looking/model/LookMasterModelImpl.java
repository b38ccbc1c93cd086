/*
 * Loads the city and JobAge filter lists from local storage and requests a GongzhangListBean list
 * over HTTP GET, reporting all of it to one OnResultListener. The two local reads run as separate
 * AsyncTasks, with no ordering between their callbacks. The request callback hands the caller's
 * loadWay back on start, success and failure, and maps a count of 0 to onNoData.
 */
package com.sysanex.decorationc.looking.model;

import android.os.AsyncTask;

import bean.City;
import bean.JobAge;

import com.sysanex.decorationc.beans.GongzhangListBean;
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

public class LookMasterModelImpl implements LookMasterModel {

    @Override
    public void NavigationDataRequest(OnResultListener listener) {
        // Both tasks start at once. A null result from either produces no callback, so the caller
        // may receive one list, both or neither.
        new GetCityAsyncTask(listener).execute();
        new GetJobAgeAsyncTask(listener).execute();
    }

    @Override
    public void LookMasterRequest(int loadWay, HashMap<String, String> map, OnResultListener listener) {
        // Each request gets a fresh callback holding this loadWay and listener, so overlapping
        // requests each report their own loadWay.
        OkHttpUtils.get().url(NetUtils.url).params(map).build().execute(new LookMasterRequestCallback(loadWay, listener));
    }

    public class LookMasterRequestCallback extends StringCallback {

        private OnResultListener mListener;

        private int loadWay;


        public LookMasterRequestCallback(int loadWay, OnResultListener listener) {
            mListener = listener;
            this.loadWay = loadWay;
        }

        @Override
        public void onBefore(Request request, int id) {
            // Called before the request goes out, ahead of any success or failure for the same
            // loadWay.
            mListener.onLookMasterStart(loadWay);
        }

        @Override
        public void onAfter(int id) {

        }

        @Override
        public void onError(Call call, Exception e, int id) {
            mListener.onLookMasterFailure(loadWay, StringUtils.errorMessage(e));
        }

        @Override
        public void inProgress(float progress, long total, int id) {

        }

        @Override
        public void onResponse(String response, int id) {
            try {
                GongzhangListBean bean = JsonUtils.getJson(response, GongzhangListBean.class);
                // Success needs issuccess to equal REQUEST_SUCCESS. A count of 0 is then sent to
                // onNoData and any other number to onLookMasterSuccess, while a non-numeric count
                // throws into the catch.
                if (bean != null && bean.getIssuccess().equals(ConstantValues.REQUEST_SUCCESS)) {
                    if (Integer.parseInt(bean.getCount()) == 0) {
                        mListener.onNoData();
                    } else {
                        mListener.onLookMasterSuccess(loadWay, bean);
                    }
                } else {
                    // A null bean also lands here. getErrormessage then throws, and the catch
                    // reports the fixed message.
                    mListener.onLookMasterFailure(loadWay, bean.getErrormessage());
                }
            } catch (Exception e) {
                // Parse errors and errors thrown by the listener all become a failure with a fixed
                // message for this loadWay.
                e.printStackTrace();
                mListener.onLookMasterFailure(loadWay, "获取工长列表失败");
            }
        }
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
            return AllItemInfoDaoHelper.getInstance().GetAllCity();
        }

        @Override
        protected void onPostExecute(List<City> cities) {
            super.onPostExecute(cities);
            if (cities != null) {
                lisenter.onCityData(cities);
            }
        }
    }

    /**
     * Reads every JobAge row in doInBackground off the main thread. onPostExecute then hands a
     * non-null list to onJobAgeData on the main thread.
     */
    private class GetJobAgeAsyncTask extends AsyncTask<Void, Void, List<JobAge>> {

        private OnResultListener lisenter;

        public GetJobAgeAsyncTask(OnResultListener lisenter) {
            this.lisenter = lisenter;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<JobAge> doInBackground(Void... params) {
            return AllItemInfoDaoHelper.getInstance().GetAllJobAge();
        }

        @Override
        protected void onPostExecute(List<JobAge> jobAges) {
            super.onPostExecute(jobAges);
            if (jobAges != null) {
                lisenter.onJobAgeData(jobAges);
            }
        }
    }

    public interface OnResultListener {
        void onCityData(List<City> cities);

        void onJobAgeData(List<JobAge> ages);

        void onLookMasterStart(int loadWay);

        void onLookMasterSuccess(int loadWay, GongzhangListBean bean);

        void onLookMasterFailure(int loadWay, String message);

        void onNoData();
    }
}
