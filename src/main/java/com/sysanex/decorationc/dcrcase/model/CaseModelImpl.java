/*
 * Supplies case-image data to an OnResultListener through RxJava pipelines that do their work on
 * the io scheduler and deliver results on the Android main thread. NavigationDataRequest reads
 * three lists (styles, house types, areas) from the local database and turns each into drop-down
 * items. CaseListRequest fetches a page of cases through Retrofit and, for two load modes, writes
 * that page back into the local database; CaseListPreLoadRequest reads the stored rows back.
 * Nothing is held between calls: every result, including which load a page belongs to, travels
 * through the listener.
 */
package com.sysanex.decorationc.dcrcase.model;

import bean.Area;
import bean.CaseImageList;
import bean.HouseType;
import bean.RenovationStyle;

import com.sysanex.decorationc.beans.CaseImageListInfo;
import com.sysanex.decorationc.looking.DropDownAdapter;
import com.sysanex.decorationc.net.RetrofitManager;
import com.sysanex.decorationc.utils.ConstantValues;
import com.sysanex.decorationc.utils.UtilsLog;

import helper.AllItemInfoDaoHelper;
import helper.DataStorageDaoHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CaseModelImpl implements CaseModel {
    @Override
    public void NavigationDataRequest(final OnResultListener listener) {
        RenovationStyleDatabaseCache(listener);
        HouseTypeDatabaseCache(listener);
        AreaDatabaseCache(listener);
    }

    /**
     * The result list always starts with a fixed entry named "全部" with id "-1", followed by one
     * item per stored style in the order the database returns them, so two stored styles give the
     * listener three items.
     */
    private void RenovationStyleDatabaseCache(final OnResultListener listener) {
        AllItemInfoDaoHelper.getInstance().GetAllRenovationStyle()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<List<RenovationStyle>, List<DropDownAdapter.Item>>() {
                    @Override
                    public List<DropDownAdapter.Item> call(List<RenovationStyle> renovationStyles) {
                        // This runs on the main thread because map comes after observeOn; only the
                        // database read runs on the io scheduler.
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
     * Same shape as the style loader: a leading "全部"/"-1" entry, then one item per stored house
     * type, mapped on the main thread and sent to onHouseTypeData.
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
     * Area counterpart of the two loaders above, with the same leading entry and threading.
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
    public void CaseListRequest(final int loadWay, HashMap<String, String> map, final OnResultListener listener) {
        // map goes straight to the API call and this method adds nothing to it, so every request
        // parameter must already be in it.
        RetrofitManager.builder().getApiInterface().CaseImageList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnRequest(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // doOnRequest sits below observeOn, so this fires when the subscriber
                        // requests items at subscription, before any response arrives.
                        listener.onCaseListStart(loadWay);
                    }
                })
                .subscribe(new Observer<CaseImageListInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error signalled by the stream ends here with one fixed message; the
                        // throwable itself is neither logged nor passed on.
                        listener.onCaseListFailure(loadWay, "获取装修案例图列表失败");
                    }

                    @Override
                    public void onNext(CaseImageListInfo caseImageListInfo) {
                        // Success needs a non-null body whose issuccess equals REQUEST_SUCCESS;
                        // anything else gets the same fixed failure message as onError.
                        if (caseImageListInfo != null && caseImageListInfo.getIssuccess().equals(ConstantValues.REQUEST_SUCCESS)) {
                            // count arrives as a string. A value of "0" is a successful but empty
                            // result and goes to onNoData, so an empty page never reaches
                            // onCaseListSuccess.
                            if (Integer.parseInt(caseImageListInfo.getCount()) == 0) {
                                listener.onNoData();
                            } else {
                                // The listener receives the page before the database write below
                                // is started. That write happens only for loadWay 100 or -100, so
                                // pages from other load modes are delivered but not stored.
                                listener.onCaseListSuccess(loadWay, caseImageListInfo);
                                // Store the list in the local database so it can be preloaded later
                                if (loadWay == 100 || loadWay == -100) {
                                    // The listener already has the page, so a failed insert is
                                    // dropped here instead of reaching the main thread unhandled.
                                    DataStorageDaoHelper.getInstance().InsertCaseImageList(caseImageListInfo.getCaseImageInfoList())
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(Actions.empty(), Actions.empty());
                                }
                            }
                        } else {
                            listener.onCaseListFailure(loadWay, "获取装修案例图列表失败");
                        }


                    }
                });
    }

    @Override
    public void CaseListPreLoadRequest(final OnResultListener listener) {
        // Reads the locally stored CaseImageList rows without touching the network;
        // CaseListRequest writes these for loadWay 100 and -100. A read error is only logged under
        // tag "str" and the listener gets no callback, so callers cannot wait on one.
        DataStorageDaoHelper.getInstance().GetAllCaseImageList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<CaseImageList>>() {
                    @Override
                    public void call(List<CaseImageList> caseImageLists) {
                        listener.onCaseListPreLoad(caseImageLists);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        UtilsLog.i("str", "数据库=" + throwable.getMessage());
                    }
                });
    }

    /**
     * Except for onCaseListStart, these are called after observeOn and so run on the main thread.
     * The case-list callbacks carry the loadWay given to CaseListRequest, so one listener can tell
     * loads apart.
     */
    public interface OnResultListener {
        void onStyleData(List<DropDownAdapter.Item> data);

        void onHouseTypeData(List<DropDownAdapter.Item> data);

        void onAreaData(List<DropDownAdapter.Item> data);

        void onCaseListPreLoad(List<CaseImageList> list);

        void onCaseListStart(int loadWay);

        void onCaseListSuccess(int loadWay, CaseImageListInfo bean);

        void onCaseListFailure(int loadWay, String message);

        /**
         * Sent instead of onCaseListSuccess when count is zero; unlike the other case-list
         * callbacks it carries no loadWay.
         */
        void onNoData();
    }
}
