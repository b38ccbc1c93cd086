/*
 * Serves three data sources for the personal profile screen behind one OnResultListener: the sex
 * options read from a local database, the user's profile fetched from the server, and a profile
 * edit sent to the server. The sex list is loaded on a background thread by an AsyncTask and
 * handed over on the main thread. The two network calls use an HTTP GET to NetUtils.url with the
 * caller's parameters. Each network callback reports a start in onBefore, then either failure from
 * onError, or success with the parsed bean or failure with a message from onResponse.
 */
package com.sysanex.decorationc.personal.model;

import android.os.AsyncTask;

import bean.Sex;

import com.sysanex.decorationc.beans.BaseResultInfo;
import com.sysanex.decorationc.beans.UserInfo;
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

public class PersonalModelImpl implements PersonalModel {

    @Override
    public void PersonSexRequest(OnResultListener lisenter) {
        // An AsyncTask instance can run only once, so each request creates a new task.
        new GetSexAsyncTask(lisenter).execute();
    }

    @Override
    public void PersonDataRequest(HashMap<String, String> map, OnResultListener lisenter) {
        OkHttpUtils.get().url(NetUtils.url).params(map).build()
                .execute(new PersonDataRequestCallback(lisenter));
    }

    @Override
    public void EditPersonDataRequest(HashMap<String, String> map, OnResultListener lisenter) {
        OkHttpUtils.get().url(NetUtils.url).params(map).build()
                .execute(new EditPersonDataRequestCallback(lisenter));
    }

    public interface OnResultListener {
        void onGetSexData(List<Sex> sexList);

        void onGetDataStart();

        void onGetDataSuccess(UserInfo bean);

        void onGetDataFailure(String msg);

        void onEditPersonDataStart();

        void onEditPersonDataSuccess(BaseResultInfo bean);

        void onEditPersonDataFailure(String msg);
    }

    // 获取性别
    private class GetSexAsyncTask extends AsyncTask<Void, Void, List<Sex>> {
        private OnResultListener lisenter;

        public GetSexAsyncTask(OnResultListener lisenter) {
            this.lisenter = lisenter;
        }

        @Override
        protected void onPreExecute() {
            // Does nothing beyond the superclass; no start callback is sent for the sex list.
            super.onPreExecute();
        }

        @Override
        protected List<Sex> doInBackground(Void... params) {
            // Runs off the main thread, so the database read does not block the UI.
            return AllItemInfoDaoHelper.getInstance().GetAllSex();
        }

        @Override
        protected void onPostExecute(List<Sex> sexList) {
            super.onPostExecute(sexList);
            // A null list from the helper produces no callback at all, so in that case the
            // listener gets neither data nor a failure.
            if (sexList != null) {
                lisenter.onGetSexData(sexList);
            }
        }
    }

    // 用户信息获取
    private class PersonDataRequestCallback extends StringCallback {
        private OnResultListener mListener;

        public PersonDataRequestCallback(OnResultListener listener) {
            mListener = listener;
        }

        @Override
        public void onBefore(Request request, int id) {
            mListener.onGetDataStart();
        }

        @Override
        public void onAfter(int id) {

        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // Transport errors carry the text from StringUtils.errorMessage, while server-side
            // rejections below carry the server's own error message.
            mListener.onGetDataFailure(StringUtils.errorMessage(e));
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                UserInfo bean = JsonUtils.getJson(response, UserInfo.class);
                // Success needs a parsed UserInfo whose isSuccess equals
                // ConstantValues.REQUEST_SUCCESS; a null bean makes the else branch throw, and the
                // catch turns that into the fixed failure message.
                if (bean != null && bean.getIsSuccess().equals(ConstantValues.REQUEST_SUCCESS)) {
                    mListener.onGetDataSuccess(bean);
                } else {
                    mListener.onGetDataFailure(bean.getErrorMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
                mListener.onGetDataFailure("获取个人信息失败");
            }
        }

        @Override
        public void inProgress(float progress, long total, int id) {

        }
    }


    // 编辑用户信息请求
    private class EditPersonDataRequestCallback extends StringCallback {
        private OnResultListener mListener;

        public EditPersonDataRequestCallback(OnResultListener listener) {
            mListener = listener;
        }

        @Override
        public void onBefore(Request request, int id) {
            mListener.onEditPersonDataStart();
        }

        @Override
        public void onAfter(int id) {

        }

        @Override
        public void onError(Call call, Exception e, int id) {
            mListener.onEditPersonDataFailure(StringUtils.errorMessage(e));
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                BaseResultInfo bean = JsonUtils.getJson(response, BaseResultInfo.class);
                // Uses the same success rule and null handling as the profile fetch, applied to
                // the BaseResultInfo parsed from the edit response.
                if (bean != null && bean.getIssuccess().equals(ConstantValues.REQUEST_SUCCESS)) {
                    mListener.onEditPersonDataSuccess(bean);
                } else {
                    mListener.onEditPersonDataFailure(bean.getErrormessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
                mListener.onEditPersonDataFailure("更新个人信息失败");
            }
        }

        @Override
        public void inProgress(float progress, long total, int id) {

        }
    }
}
