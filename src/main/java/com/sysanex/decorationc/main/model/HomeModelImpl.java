/*
 * Each method starts one RxJava chain that does its work on the io scheduler and delivers the
 * outcome to the listener. The preload methods read the stored recommendation or advert list and
 * pass it on, or pass null if the read fails. The request methods call the API through
 * RetrofitManager. A response whose issuccess equals ConstantValues.REQUEST_SUCCESS goes to the
 * success callback, and its list, if non-empty, is then written to storage in a separate
 * background chain. Any other response, and any network error, goes to the failure callback with a
 * fixed message.
 */
package com.sysanex.decorationc.main.model;

import bean.AdvInfos;
import bean.Recommends;

import com.sysanex.decorationc.beans.AdvertiseInfo;
import com.sysanex.decorationc.beans.EffectImageRecommend;
import com.sysanex.decorationc.net.RetrofitManager;
import com.sysanex.decorationc.utils.ConstantValues;
import com.sysanex.decorationc.utils.UtilsLog;

import helper.DataStorageDaoHelper;

import java.util.HashMap;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Home tab data: the recommendation and advert lists stored by the last successful load, and the
 * server's lists, which then replace the stored ones. Every callback arrives on the main thread.
 */
public class HomeModelImpl implements HomeModel {

    @Override
    public void RecommendPreLoadRequest(final OnResultListener listener) {
        DataStorageDaoHelper.getInstance().GetAllRecommends()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Recommends>>() {
                    @Override
                    public void call(List<Recommends> recommends) {
                        // recommends may be an empty list; the listener decides whether to show
                        // it.
                        listener.onRecommendPreLoad(recommends);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The error is only logged, and the listener is still called, so it can go
                        // on to request the server list.
                        UtilsLog.i("str", "数据库=" + throwable.getMessage());
                        listener.onRecommendPreLoad(null);
                    }
                });
    }

    @Override
    public void AdvPreLoadRequest(final OnResultListener listener) {
        DataStorageDaoHelper.getInstance().GetAllAdvInfos()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<AdvInfos>>() {
                    @Override
                    public void call(List<AdvInfos> advInfos) {
                        listener.onAdvPreLoad(advInfos);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        UtilsLog.i("str", "数据库=" + throwable.getMessage());
                        // As with recommendations, a failed read still calls back, with null.
                        listener.onAdvPreLoad(null);
                    }
                });
    }

    @Override
    public void RecommendRequest(HashMap<String, String> map, final OnResultListener listener) {
        // map is handed to the API as is, so it must already hold the action and its parameters;
        // HomeFragment builds it with NetUtils.getMapParamer.
        RetrofitManager.builder().getApiInterface().EffectImageRecommendAction(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EffectImageRecommend>() {
                    // Completion needs no action, because the outcome is fully handled in onNext
                    // or onError.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors and Gson conversion errors land here and give the same
                        // message as an unsuccessful response.
                        listener.onRecommendFailure("获取推荐列表失败");
                    }

                    @Override
                    public void onNext(EffectImageRecommend info) {
                        // Comparing from the constant side means a null issuccess counts as
                        // failure instead of throwing, and a null body fails the first test.
                        if (info != null && ConstantValues.REQUEST_SUCCESS.equals(info.getIssuccess())) {
                            // The listener is told before the write starts, so the screen does not
                            // wait for storage. A null list still goes to onRecommendSuccess.
                            listener.onRecommendSuccess(info.getRecommends());
                            // The stored list is replaced only by a non-empty one.
                            if (info.getRecommends() != null && info.getRecommends().size() > 0) {
                                // This write has no observeOn, so its callbacks run on the io
                                // scheduler. Success is ignored and failure is only logged;
                                // neither reaches the listener.
                                DataStorageDaoHelper.getInstance().InsertRecommends(info.getRecommends())
                                        .subscribeOn(Schedulers.io())
                                        .subscribe(new Action1<Iterable<Recommends>>() {
                                            @Override
                                            public void call(Iterable<Recommends> recommends) {
                                            }
                                        }, new Action1<Throwable>() {
                                            @Override
                                            public void call(Throwable throwable) {
                                                UtilsLog.i("str", "数据库=" + throwable.getMessage());
                                            }
                                        });
                            }
                        } else {
                            listener.onRecommendFailure("获取推荐列表失败");
                        }
                    }
                });
    }

    @Override
    public void AdvertiseRequest(HashMap<String, String> map, final OnResultListener listener) {
        // Same flow as RecommendRequest, for adverts.
        RetrofitManager.builder().getApiInterface().AdvertiseMent(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AdvertiseInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors and unsuccessful responses give the same fixed message.
                        listener.onAdvFailure("获取广告失败");
                    }

                    @Override
                    public void onNext(AdvertiseInfo info) {
                        if (info != null && ConstantValues.REQUEST_SUCCESS.equals(info.getIssuccess())) {
                            // Called even when the list is null or empty. HomeFragment then clears
                            // the banner.
                            listener.onAdvSuccess(info.getAdvinfos());
                            // An empty list from the server leaves the stored adverts untouched,
                            // so the next preload still shows the earlier ones.
                            if (info.getAdvinfos() != null && info.getAdvinfos().size() > 0) {
                                DataStorageDaoHelper.getInstance().InsertAdvInfos(info.getAdvinfos())
                                        .subscribeOn(Schedulers.io())
                                        .subscribe(new Action1<Iterable<AdvInfos>>() {
                                            @Override
                                            public void call(Iterable<AdvInfos> advInfos) {
                                            }
                                        }, new Action1<Throwable>() {
                                            @Override
                                            public void call(Throwable throwable) {
                                                UtilsLog.i("str", "数据库=" + throwable.getMessage());
                                            }
                                        });
                            }
                        } else {
                            listener.onAdvFailure("获取广告失败");
                        }
                    }
                });
    }

    /**
     * Six callbacks in three pairs: the stored-list results, then success or failure for each of
     * the two server requests. HomePresenterImpl implements it.
     */
    public interface OnResultListener {
        /**
         * list is null when the stored list could not be read.
         */
        void onRecommendPreLoad(List<Recommends> list);

        /**
         * Same null rule as onRecommendPreLoad, for adverts.
         */
        void onAdvPreLoad(List<AdvInfos> list);

        void onRecommendSuccess(List<Recommends> list);

        /**
         * message is a fixed text for the user, not the error detail.
         */
        void onRecommendFailure(String message);

        void onAdvSuccess(List<AdvInfos> list);

        void onAdvFailure(String message);
    }
}
