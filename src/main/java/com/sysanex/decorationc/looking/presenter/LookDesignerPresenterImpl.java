/*
 * Routes designer-search requests from a view to its model and relays each model callback
 * one-to-one back to the view. Navigation data returns through three separate callbacks for
 * cities, price ranges and renovation styles. List loads carry a loadWay value through start,
 * success and failure, so the view can tell which kind of load finished. The presenter owns the
 * model it creates in the constructor.
 */
package com.sysanex.decorationc.looking.presenter;

import bean.City;
import bean.PriceWidende;

import com.sysanex.decorationc.beans.DesignersListInfo;
import com.sysanex.decorationc.looking.DropDownAdapter;
import com.sysanex.decorationc.looking.model.LookDesignerModelImpl;
import com.sysanex.decorationc.looking.view.LookDesignerView;

import java.util.HashMap;
import java.util.List;

public class LookDesignerPresenterImpl implements LookDesignerPresenter, LookDesignerModelImpl.OnResultListener {

    private LookDesignerModelImpl lookdesignermodelimpl;
    private LookDesignerView lookdesignerview;

    public LookDesignerPresenterImpl(LookDesignerView lookdesignerview) {
        this.lookdesignerview = lookdesignerview;
        this.lookdesignermodelimpl = new LookDesignerModelImpl();
    }

    @Override
    public void RequestNavigationData() {
        // Passes itself as listener, so the city, price and style results return through the
        // callbacks below.
        lookdesignermodelimpl.NavigationDataRequest(this);
    }

    @Override
    public void RequestLookDesigner(int loadWay, HashMap<String, String> params) {
        // loadWay is not inspected here, only handed to the model alongside the parameters and
        // this listener.
        lookdesignermodelimpl.LookDesignerRequest(loadWay, params, this);
    }


    @Override
    public void onCityData(List<City> data) {
        lookdesignerview.ResultCityData(data);
    }

    @Override
    public void onPriceWidendeData(List<PriceWidende> data) {
        lookdesignerview.ResultPriceWidendeData(data);
    }

    @Override
    public void onRenovationStyleData(List<DropDownAdapter.Item> data) {
        lookdesignerview.ResultRenovationStyleData(data);
    }

    @Override
    public void onLookDesignerStart(int loadWay) {
        lookdesignerview.showProgress(loadWay);
    }

    /**
     * Unlike the other list callbacks, no-data carries no loadWay, so the view cannot tell from
     * this call which load it belongs to.
     */
    @Override
    public void onNoData() {
        lookdesignerview.showNoData();
    }

    @Override
    public void onLookDesignerSuccess(int loadWay, DesignersListInfo Info) {
        lookdesignerview.ResultLookDesignerSuccess(loadWay, Info);
    }

    @Override
    public void onLookDesignerFailure(int loadWay, String failureStr) {
        lookdesignerview.ResultLookDesignerFailure(loadWay, failureStr);

    }

}
