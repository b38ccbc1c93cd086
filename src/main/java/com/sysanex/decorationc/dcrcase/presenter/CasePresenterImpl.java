/*
 * Connects a CaseView to a CaseModelImpl. The three request methods forward to the model with this
 * object as its listener, and each listener callback passes its arguments unchanged to the
 * matching view method. The presenter keeps no state beyond the two references, so loadWay values,
 * lists and messages reach the view exactly as the model reports them.
 */
package com.sysanex.decorationc.dcrcase.presenter;

import bean.CaseImageList;

import com.sysanex.decorationc.beans.CaseImageListInfo;
import com.sysanex.decorationc.dcrcase.model.CaseModelImpl;
import com.sysanex.decorationc.dcrcase.view.CaseView;
import com.sysanex.decorationc.looking.DropDownAdapter;

import java.util.HashMap;
import java.util.List;

public class CasePresenterImpl implements CasePresenter, CaseModelImpl.OnResultListener {

    private CaseModelImpl casemodelimpl;
    private CaseView caseview;

    /**
     * The model is created here, one per presenter; the view is stored first and callbacks use it
     * without a null check.
     */
    public CasePresenterImpl(CaseView caseview) {
        this.caseview = caseview;
        casemodelimpl = new CaseModelImpl();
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
    public void PreLoadRequestCaseList() {
        casemodelimpl.CaseListPreLoadRequest(this);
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

    @Override
    public void onCaseListPreLoad(List<CaseImageList> list) {
        caseview.ResultCaseListPreLoad(list);
    }




}
