/*
 * Forwards like the case presenter but without a preload path: the two requests go to a
 * DecorationPicModelImpl with this object as listener, and every callback passes its arguments
 * unchanged to a DecorationPicView. loadWay is never inspected here; whatever value the model
 * hands back in the start, success and failure callbacks reaches the view untouched.
 */
package com.sysanex.decorationc.dcrcase.presenter;

import com.sysanex.decorationc.beans.CaseImageListInfo;
import com.sysanex.decorationc.dcrcase.model.DecorationPicModelImpl;
import com.sysanex.decorationc.dcrcase.view.DecorationPicView;
import com.sysanex.decorationc.looking.DropDownAdapter;

import java.util.HashMap;
import java.util.List;

public class DecorationPicPresenterImpl implements DecorationPicPresenter, DecorationPicModelImpl.OnResultListener {

    private DecorationPicModelImpl decorationpicmodelimpl;
    private DecorationPicView decorationpicview;

    /**
     * The view reference is stored before the model exists, and no callback path checks it for
     * null.
     */
    public DecorationPicPresenterImpl(DecorationPicView decorationpicview) {
        this.decorationpicview = decorationpicview;
        decorationpicmodelimpl = new DecorationPicModelImpl();
    }

    @Override
    public void RequestNavigationData() {
        decorationpicmodelimpl.NavigationDataRequest(this);
    }

    @Override
    public void RequestCaseList(int loadWay, HashMap<String,String> map) {
        decorationpicmodelimpl.CaseListRequest(loadWay,map,this);
    }

    @Override
    public void onStyleData(List<DropDownAdapter.Item> list) {
        decorationpicview.ResultStyleData(list);
    }

    @Override
    public void onHouseTypeData(List<DropDownAdapter.Item> list) {
        decorationpicview.ResultHouseTypeData(list);
    }

    @Override
    public void onAreaData(List<DropDownAdapter.Item> list) {
        decorationpicview.ResultAreaData(list);
    }

    @Override
    public void onCaseListStart(int loadWay) {
        decorationpicview.showProgress(loadWay);
    }

    @Override
    public void onNoData() {
        decorationpicview.showNoData();
    }

    @Override
    public void onCaseListSuccess(int loadWay, CaseImageListInfo Info) {
        decorationpicview.ResultCaseListSuccess(loadWay, Info);
    }

    @Override
    public void onCaseListFailure(int loadWay, String failureStr) {
        decorationpicview.ResultCaseListFailure(loadWay, failureStr);
    }


}
