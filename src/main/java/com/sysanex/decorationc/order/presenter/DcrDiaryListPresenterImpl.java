/*
 * Loads a decoration diary list for a screen and carries an integer load mode along with the
 * request. The mode given to the request is passed to the model. The model passes a mode back with
 * start, success and failure, so the view can tell which kind of load is reporting. The no-data
 * callback carries no mode, so the view's empty state cannot depend on it.
 */
package com.sysanex.decorationc.order.presenter;

import com.sysanex.decorationc.beans.DcrDiaryListInfo;
import com.sysanex.decorationc.order.model.DcrDiaryListModelImpl;
import com.sysanex.decorationc.order.view.DcrDiaryListView;

import java.util.HashMap;

/********************************
 *  装饰日报列表逻辑业务类
 ********************************/
public class DcrDiaryListPresenterImpl implements DcrDiaryListPresenter, DcrDiaryListModelImpl.OnResultListener {

    private DcrDiaryListView dcrdiarylistview;
    private DcrDiaryListModelImpl dcrdiarylistmodelimpl;

    public DcrDiaryListPresenterImpl(DcrDiaryListView view) {
        this.dcrdiarylistview = view;
        this.dcrdiarylistmodelimpl = new DcrDiaryListModelImpl();
    }

    @Override
    public void RequestDcrDiaryList(int loadWay, HashMap<String, String> map) {
        dcrdiarylistmodelimpl.DcrDiaryListRequest(loadWay, map, this);
    }

    @Override
    public void onDcrDiaryListStart(int loadWay) {
        dcrdiarylistview.showProgress(loadWay);
    }

    @Override
    public void onDcrDiaryListSuccess(int loadWay, DcrDiaryListInfo info) {
        dcrdiarylistview.ResultDcrDiaryListSuccess(loadWay, info);
    }

    @Override
    public void onDcrDiaryListNoData() {
        dcrdiarylistview.showNoData();
    }

    @Override
    public void onDcrDiaryListFailure(int loadWay, String failureStr) {
        dcrdiarylistview.ResultDcrDiaryListFailure(loadWay, failureStr);
    }
}
