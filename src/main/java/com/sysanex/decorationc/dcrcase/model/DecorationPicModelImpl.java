/*
 * Provides the same navigation lists as CaseModelImpl and fetches a page of decoration images,
 * reporting everything to an OnResultListener. The three list loaders read the local database
 * through RxJava on the io scheduler and deliver on the main thread. The page request instead goes
 * through OkHttpUtils as a GET to NetUtils.url, with a private callback that remembers loadWay.
 * Fetched pages are never written to the local database, and this model has no preload path.
 */
package com.sysanex.decorationc.dcrcase.model;

import bean.Area;
import bean.HouseType;
import bean.RenovationStyle;

import com.sysanex.decorationc.beans.CaseImageListInfo;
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

public class DecorationPicModelImpl implements DecorationPicModel {
    @Override
    public void NavigationDataRequest(final OnResultListener listener) {
        RenovationStyleDatabaseCache(listener);
        HouseTypeDatabaseCache(listener);
        AreaDatabaseCache(listener);
    }

    /**
     * Produces a leading entry "全部" with id "-1", then one item per stored style. The conversion
     * runs on the main thread because it comes after observeOn.
     */
    private void RenovationStyleDatabaseCache(final OnResultListener listener) {
        AllItemInfoDaoHelper.getInstance().GetAllRenovationStyle()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<List<RenovationStyle>, List<DropDownAdapter.Item>>() {
                    @Override
                    public List<DropDownAdapter.Item> call(List<RenovationStyle> renovationStyles) {
                        List<DropDownAdapter.Item> style = new ArrayList<DropDownAdapter.Item>();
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
                })
                .subscribe(new Action1<List<DropDownAdapter.Item>>() {
                    @Override
                    public void call(List<DropDownAdapter.Item> renovationstyle) {
                        if (renovationstyle != null && renovationstyle.size() > 0) {
                            listener.onStyleData(renovationstyle);
                        }
                    }
                });

    }

    /**
     * House-type version of the style loader: same leading entry and threading, with results sent
     * to onHouseTypeData.
     */
    private void HouseTypeDatabaseCache(final OnResultListener listener) {
        AllItemInfoDaoHelper.getInstance().GetAllHouseType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<List<HouseType>, List<DropDownAdapter.Item>>() {
                    @Override
                    public List<DropDownAdapter.Item> call(List<HouseType> houseTypes) {
                        List<DropDownAdapter.Item> houseTypeItems = new ArrayList<DropDownAdapter.Item>();
                        DropDownAdapter.Item item = new DropDownAdapter.Item();
                        item.setName("全部");
                        item.setId("-1");
                        houseTypeItems.add(item);
                        for (HouseType houseType : houseTypes) {
                            DropDownAdapter.Item houseTypeItem = new DropDownAdapter.Item();
                            houseTypeItem.setName(houseType.getName());
                            houseTypeItem.setId(houseType.getID());
                            houseTypeItems.add(houseTypeItem);
                        }
                        return houseTypeItems;
                    }
                })
                .subscribe(new Action1<List<DropDownAdapter.Item>>() {
                    @Override
                    public void call(List<DropDownAdapter.Item> houseTypeItems) {
                        if (houseTypeItems != null && houseTypeItems.size() > 0) {
                            listener.onHouseTypeData(houseTypeItems);
                        }
                    }
                });
    }

    /**
     * With three stored areas, the listener receives four items, the first being the "-1" entry.
     */
    private void AreaDatabaseCache(final OnResultListener listener) {
        AllItemInfoDaoHelper.getInstance().GetAllArea()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<List<Area>, List<DropDownAdapter.Item>>() {
                    @Override
                    public List<DropDownAdapter.Item> call(List<Area> areas) {
                        List<DropDownAdapter.Item> areaItems = new ArrayList<DropDownAdapter.Item>();
                        DropDownAdapter.Item item = new DropDownAdapter.Item();
                        item.setName("全部");
                        item.setId("-1");
                        areaItems.add(item);
                        for (Area area : areas) {
                            DropDownAdapter.Item areaItem = new DropDownAdapter.Item();
                            areaItem.setName(area.getName());
                            areaItem.setId(area.getID());
                            areaItems.add(areaItem);
                        }
                        return areaItems;
                    }
                })
                .subscribe(new Action1<List<DropDownAdapter.Item>>() {
                    @Override
                    public void call(List<DropDownAdapter.Item> areaItems) {
                        if (areaItems != null && areaItems.size() > 0) {
                            listener.onAreaData(areaItems);
                        }
                    }
                });
    }

    @Override
    public void CaseListRequest(int loadWay, HashMap<String, String> map, OnResultListener listener) {
        OkHttpUtils.get().url(NetUtils.url).params(map).build().execute(new CaseListRequestCallback(loadWay, listener));
    }

    public interface OnResultListener {
        void onStyleData(List<DropDownAdapter.Item> data);

        void onHouseTypeData(List<DropDownAdapter.Item> data);

        void onAreaData(List<DropDownAdapter.Item> data);

        void onCaseListStart(int loadWay);

        void onCaseListSuccess(int loadWay, CaseImageListInfo bean);

        void onCaseListFailure(int loadWay, String message);

        void onNoData();
    }

    /**
     * Holds the listener and loadWay for one request; a new instance is made per call, so
     * concurrent loads keep their own loadWay.
     */
    private class CaseListRequestCallback extends StringCallback {
        private OnResultListener mListener;
        private int loadWay;

        private CaseListRequestCallback(int loadWay, OnResultListener listener) {
            mListener = listener;
            this.loadWay = loadWay;
        }

        @Override
        public void onBefore(Request request, int id) {
            mListener.onCaseListStart(loadWay);
        }

        @Override
        public void onAfter(int id) {

        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // Transport errors are reported with text from StringUtils.errorMessage, while parse
            // problems fall to the catch in onResponse.
            mListener.onCaseListFailure(loadWay, StringUtils.errorMessage(e));
        }

        @Override
        public void onResponse(String response, int id) {
            // Any exception here ends in the catch with a fixed message. That covers parsing,
            // Integer.parseInt on count, a null bean reaching getErrormessage, and exceptions
            // thrown by the listener. For example, a count of "abc" yields that fixed failure
            // rather than onNoData.
            try {
                CaseImageListInfo bean = JsonUtils.getJson(response, CaseImageListInfo.class);
                if (bean != null && bean.getIssuccess().equals(ConstantValues.REQUEST_SUCCESS)) {
                    // A count of 0 is a valid empty result and goes to onNoData; any other number,
                    // even a negative one, goes to onCaseListSuccess.
                    if (Integer.parseInt(bean.getCount()) == 0) {
                        mListener.onNoData();
                    } else {
                        mListener.onCaseListSuccess(loadWay, bean);
                    }
                } else {
                    // When issuccess is not REQUEST_SUCCESS, the server's own errormessage is
                    // forwarded with the loadWay.
                    mListener.onCaseListFailure(loadWay, bean.getErrormessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
                mListener.onCaseListFailure(loadWay, "获取装修美图列表失败");
            }
        }

        @Override
        public void inProgress(float progress, long total, int id) {

        }
    }
}
