/*
 * Connects a master-search view to its model, forwarding requests down and relaying each model
 * callback unchanged to the matching view method. Filter data comes back as separate city and
 * job-age lists. List loads thread a loadWay value through start, success and failure so the view
 * can match results to the load that started them.
 */
package com.sysanex.decorationc.looking.presenter;

import bean.City;
import bean.JobAge;

import com.sysanex.decorationc.beans.GongzhangListBean;
import com.sysanex.decorationc.looking.model.LookMasterModelImpl;
import com.sysanex.decorationc.looking.view.LookMasterView;

import java.util.HashMap;
import java.util.List;

public class LookMasterPresenterImpl implements LookMasterPresenter, LookMasterModelImpl.OnResultListener {

    private LookMasterModelImpl lookmastermodelimpl;
    private LookMasterView lookmasterview;

    public LookMasterPresenterImpl(LookMasterView lookmasterview) {
        this.lookmasterview = lookmasterview;
        this.lookmastermodelimpl = new LookMasterModelImpl();
    }

    @Override
    public void RequestNavigationData() {
        lookmastermodelimpl.NavigationDataRequest(this);
    }

    @Override
    public void RequestLookMaster(int loadWay, HashMap<String, String> params) {
        // Registers itself as listener; loadWay is passed along without being read here.
        lookmastermodelimpl.LookMasterRequest(loadWay, params, this);
    }

    @Override
    public void onCityData(List<City> data) {
        lookmasterview.ResultCityData(data);
    }

    @Override
    public void onJobAgeData(List<JobAge> data) {
        lookmasterview.ResultJobAgeData(data);
    }

    @Override
    public void onLookMasterStart(int loadWay) {
        lookmasterview.showProgress(loadWay);
    }

    /**
     * No-data takes no loadWay, so it reaches the view without the load that produced it.
     */
    @Override
    public void onNoData() {
        lookmasterview.showNoData();
    }

    @Override
    public void onLookMasterSuccess(int loadWay, GongzhangListBean Info) {
        lookmasterview.ResultLookMasterSuccess(loadWay, Info);
    }

    @Override
    public void onLookMasterFailure(int loadWay, String failureStr) {
        lookmasterview.ResultLookMasterFailure(loadWay, failureStr);

    }

}
