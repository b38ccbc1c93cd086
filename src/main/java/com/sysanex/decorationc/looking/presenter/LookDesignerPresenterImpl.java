package com.sysanex.decorationc.looking.presenter;

import bean.City;
import bean.PriceWidende;

import com.sysanex.decorationc.beans.DesignersListInfo;
import com.sysanex.decorationc.looking.DropDownAdapter;
import com.sysanex.decorationc.looking.model.LookDesignerModelImpl;
import com.sysanex.decorationc.looking.view.LookDesignerView;

import java.util.HashMap;
import java.util.List;

/**
 * Forwards view requests to the model and relays every model callback to the view without altering
 * the data.
 */
public class LookDesignerPresenterImpl implements LookDesignerPresenter, LookDesignerModelImpl.OnResultListener {

    private LookDesignerModelImpl lookmastermodelimpl;
    private LookDesignerView lookmasterview;

    public LookDesignerPresenterImpl(LookDesignerView lookmasterview) {
        this.lookmasterview = lookmasterview;
        this.lookmastermodelimpl = new LookDesignerModelImpl();
    }

    @Override
    public void RequestNavigationData() {
        // City, price and style options each come back through their own callback below.
        lookmastermodelimpl.NavigationDataRequest(this);
    }

    @Override
    public void RequestLookMaster(int loadWay, HashMap<String, String> params) {
        // loadWay is not read here. It goes to the model and comes back in the start, success and
        // failure callbacks, so the view can tell one load from another.
        lookmastermodelimpl.LookMasterRequest(loadWay, params, this);
    }


    @Override
    public void onCityData(List<City> data) {
        lookmasterview.ResultCityData(data);
    }

    @Override
    public void onPriceWidendeData(List<PriceWidende> data) {
        lookmasterview.ResultPriceWidendeData(data);
    }

    @Override
    public void onRenovationStyleData(List<DropDownAdapter.Item> data) {
        lookmasterview.ResultRenovationStyleData(data);
    }

    @Override
    public void onLookMasterStart(int loadWay) {
        lookmasterview.showProgress(loadWay);
    }

    @Override
    public void onNoData() {
        lookmasterview.showNoData();
    }

    @Override
    public void onLookMasterSuccess(int loadWay, DesignersListInfo Info) {
        lookmasterview.ResultLookMasterSuccess(loadWay, Info);
    }

    @Override
    public void onLookMasterFailure(int loadWay, String failureStr) {
        lookmasterview.ResultLookMasterFailure(loadWay, failureStr);

    }

}
