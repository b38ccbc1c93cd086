/*
 * Loads filter data and the designer list, and reports everything through one OnResultListener.
 * NavigationDataRequest starts three independent local reads: cities and PriceWidende rows through
 * AsyncTasks, and renovation styles through an RxJava chain over AllItemInfoDaoHelper. Their
 * listener calls can therefore arrive in any order. LookDesignerRequest issues an HTTP GET whose
 * callback passes the caller's loadWay back on start, success and failure, so the caller can match
 * each reply to the load it asked for.
 */
package com.sysanex.decorationc.looking.model;

import android.os.AsyncTask;

import bean.City;
import bean.PriceWidende;
import bean.RenovationStyle;

import com.sysanex.decorationc.beans.DesignersListInfo;
import com.sysanex.decorationc.looking.DropDownAdapter;
import com.sysanex.decorationc.net.NetUtils;
import com.sysanex.decorationc.utils.ConstantValues;
import com.sysanex.decorationc.utils.JsonUtils;
import com.sysanex.decorationc.utils.StringUtils;
import com.sysanex.okhttps.OkHttpUtils;
import com.sysanex.okhttps.callback.StringCallback;

import helper.AllItemInfoDaoHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LookDesignerModelImpl implements LookDesignerModel {

    @Override
    public void NavigationDataRequest(OnResultListener listener) {
        // Nothing here waits for the reads, and each result is delivered when it is ready. A null
        // city or PriceWidende list is dropped without any callback.
        new GetCityAsyncTask(listener).execute();
        new GetPriceWidendeAsyncTask(listener).execute();
        RenovationStyleDatabaseCache(listener);
    }


    private void RenovationStyleDatabaseCache(final OnResultListener listener) {
        // subscribeOn runs the query on the io scheduler. Because observeOn comes before map, the
        // mapping and the subscriber both run on the main thread.
        AllItemInfoDaoHelper.getInstance().GetAllRenovationStyle().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).map(new Func1<List<RenovationStyle>, List<DropDownAdapter.Item>>() {
            @Override
            public List<DropDownAdapter.Item> call(List<RenovationStyle> renovationStyles) {
                ArrayList<DropDownAdapter.Item> style = new ArrayList<>();
                // A leading entry with id "-1" is added before the stored styles, so the list
                // always starts with it. For example, two stored styles give three items.
                DropDownAdapter.Item item = new DropDownAdapter.Item();
                item.setName("全部");
                item.setId("-1");
                style.add(item);
                for (RenovationStyle renovationStyle : renovationStyles) {
                    DropDownAdapter.Item styleItem = new DropDownAdapter.Item();
                    styleItem.setName(renovationStyle.getName());
                    styleItem.setId(renovationStyle.getID());
                    style.add(styleItem);
                }
                return style;
            }
        }).subscribe(new Action1<List<DropDownAdapter.Item>>() {
            @Override
            public void call(List<DropDownAdapter.Item> renovationstyle) {
                if (renovationstyle != null && renovationstyle.size() > 0) {
                    listener.onRenovationStyleData(renovationstyle);
                }
            }
        });
    }

    @Override
    public void LookDesignerRequest(int loadWay, HashMap<String, String> map, OnResultListener listener) {
        OkHttpUtils.get().url(NetUtils.url).params(map).build().execute(new LookDesignerRequestCallback(loadWay, listener));
    }

    /**
     * Carries the caller's loadWay, so every listener call except onNoData can report which load
     * it belongs to.
     */
    public class LookDesignerRequestCallback extends StringCallback {

        private OnResultListener mListener;

        private int loadWay;


        public LookDesignerRequestCallback(int loadWay, OnResultListener listener) {
            mListener = listener;
            this.loadWay = loadWay;
        }

        @Override
        public void onBefore(Request request, int id) {
            // Fires before the request is sent, so the caller can react before any result arrives
            // for this loadWay.
            mListener.onLookDesignerStart(loadWay);
        }

        @Override
        public void onAfter(int id) {

        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // Transport errors are reduced to a message by StringUtils.errorMessage.
            mListener.onLookDesignerFailure(loadWay, StringUtils.errorMessage(e));
        }

        @Override
        public void inProgress(float progress, long total, int id) {

        }

        @Override
        public void onResponse(String response, int id) {
            try {
                DesignersListInfo bean = JsonUtils.getJson(response, DesignersListInfo.class);
                // Success needs issuccess to equal REQUEST_SUCCESS. Then a count of 0 goes to
                // onNoData instead of onLookDesignerSuccess.
                if (bean != null && bean.getIssuccess().equals(ConstantValues.REQUEST_SUCCESS)) {
                    if (Integer.parseInt(bean.getCount()) == 0) {
                        mListener.onNoData();
                    } else {
                        mListener.onLookDesignerSuccess(loadWay, bean);
                    }
                } else {
                    // A null bean also reaches this branch. getErrormessage then throws, and the
                    // catch reports its fixed message instead.
                    mListener.onLookDesignerFailure(loadWay, bean.getErrormessage());
                }
            } catch (Exception e) {
                // Parse failures, a non-numeric count and errors thrown by the listener all end
                // here as a failure with a fixed message.
                e.printStackTrace();
                mListener.onLookDesignerFailure(loadWay, "获取设计师列表失败");
            }
        }
    }


    /**
     * Reads all cities off the main thread in doInBackground. onPostExecute then delivers them on
     * the main thread and skips a null list.
     */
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
     * Follows the same pattern as GetCityAsyncTask for the PriceWidende rows, and a null result
     * means no onPriceWidendeData call.
     */
    private class GetPriceWidendeAsyncTask extends AsyncTask<Void, Void, List<PriceWidende>> {

        private OnResultListener lisenter;

        public GetPriceWidendeAsyncTask(OnResultListener lisenter) {
            this.lisenter = lisenter;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<PriceWidende> doInBackground(Void... params) {
            return AllItemInfoDaoHelper.getInstance().GetAllPriceWidende();
        }

        @Override
        protected void onPostExecute(List<PriceWidende> priceWidendes) {
            super.onPostExecute(priceWidendes);
            if (priceWidendes != null) {
                lisenter.onPriceWidendeData(priceWidendes);
            }
        }
    }

    /**
     * One listener serves both the filter loads and the list request. onNoData carries no loadWay,
     * so the caller cannot tell from that call alone which load came back empty.
     */
    public interface OnResultListener {
        void onCityData(List<City> cities);

        void onPriceWidendeData(List<PriceWidende> widendes);

        void onRenovationStyleData(List<DropDownAdapter.Item> renovationstyle);

        void onLookDesignerStart(int loadWay);

        void onLookDesignerSuccess(int loadWay, DesignersListInfo bean);

        void onLookDesignerFailure(int loadWay, String message);

        void onNoData();
    }
}
