package com.sysanex.decorationc.dcrcase.presenter;

import com.sysanex.decorationc.beans.CaseImageListInfo;
import com.sysanex.decorationc.dcrcase.model.DecorationPicModelImpl;
import com.sysanex.decorationc.dcrcase.view.DecorationPicView;
import com.sysanex.decorationc.looking.DropDownAdapter;

import java.util.HashMap;
import java.util.List;

/**
 * Works like CasePresenterImpl but over DecorationPicModelImpl. There is no pre-load callback, so
 * results come only from network requests.
 */
public class DecorationPicPresenterImpl implements DecorationPicPresenter, DecorationPicModelImpl.OnResultListener {

    /**
     * The field names match CasePresenterImpl, but they hold the DecorationPic model and view.
     */
    private DecorationPicModelImpl casemodelimpl;
    private DecorationPicView caseview;

    public DecorationPicPresenterImpl(DecorationPicView caseview) {
        this.caseview = caseview;
        casemodelimpl = new DecorationPicModelImpl();
    }

    @Override
    public void RequestNavigationData() {
        casemodelimpl.NavigationDataRequest(this);
    }

    @Override
    public void RequestCaseList(int loadWay, HashMap<String,String> map) {
        casemodelimpl.CaseListRequest(loadWay,map,this);
    }

    @Override
    public void onStyleData(List<DropDownAdapter.Item> list) {
        caseview.ResultStyleData(list);
    }

    @Override
    public void onHouseTypeData(List<DropDownAdapter.Item> list) {
        caseview.ResultHouseTypeData(list);
    }

    @Override
    public void onAreaData(List<DropDownAdapter.Item> list) {
        caseview.ResultAreaData(list);
    }

    @Override
    public void onCaseListStart(int loadWay) {
        caseview.showProgress(loadWay);
    }

    @Override
    public void onNoData() {
        caseview.showNoData();
    }

    @Override
    public void onCaseListSuccess(int loadWay, CaseImageListInfo Info) {
        caseview.ResultCaseListSuccess(loadWay, Info);
    }

    @Override
    public void onCaseListFailure(int loadWay, String failureStr) {
        caseview.ResultCaseListFailure(loadWay, failureStr);
    }


}
