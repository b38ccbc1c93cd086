/*
 * Passes a paged favourites-list request to the model and forwards each model callback to the view
 * unchanged. The loadWay code given with the request comes back on start, success and failure, so
 * the view can tell which kind of load finished.
 */
package com.sysanex.decorationc.personal.presenter;

import com.sysanex.decorationc.beans.MyCollectionEffectImageInfo;
import com.sysanex.decorationc.personal.model.MyCollectModelImpl;
import com.sysanex.decorationc.personal.view.MyCollectView;

import java.util.HashMap;

/**
 * description:我的收藏
 */
public class MyCollectPresenterImpl implements MyCollectPresenter, MyCollectModelImpl.OnResultListener {
    private MyCollectModelImpl mycollectmodelimpl;
    private MyCollectView mycollectview;

    public MyCollectPresenterImpl(MyCollectView mycollectview) {
        this.mycollectview = mycollectview;
        mycollectmodelimpl = new MyCollectModelImpl();
    }
    /**
     * 我的收藏
     */
    @Override
    public void RequestMyCollectList(int loadWay,HashMap<String,String> param) {
        mycollectmodelimpl.MyCollectListRequest(loadWay,param, this);
    }

    @Override
    public void onMyCollectListStart(int loadWay) {
        mycollectview.showProgress(loadWay);
    }

    @Override
    public void onMyCollectListNoData() {
        // Unlike the other callbacks, no loadWay comes with this one, so the view cannot tell
        // which load came back empty.
        mycollectview.showNoData();
    }

    @Override
    public void onMyCollectListSuccess(int loadWay, MyCollectionEffectImageInfo Info) {
        mycollectview.ResultMyCollectListSuccess(loadWay,Info);
    }

    @Override
    public void onMyCollectListFailure(int loadWay, String failureStr) {
        mycollectview.ResultMyCollectListFailure(loadWay,failureStr);
    }
}
