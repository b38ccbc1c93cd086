/*
 * Bridges a design-works view and its model. Each request goes to the model, and each model
 * callback is forwarded unchanged to the matching view method. The presenter creates its own model
 * in the constructor and keeps the view it was given for its whole life.
 */
package com.sysanex.decorationc.looking.presenter;

import com.sysanex.decorationc.beans.CaseImageListInfo;
import com.sysanex.decorationc.looking.model.DesignWorksModelImpl;
import com.sysanex.decorationc.looking.view.DesignWorksView;

import java.util.HashMap;

public class DesignWorksPresenterImpl implements DesignWorksPresenter, DesignWorksModelImpl.OnResultListener {

    private DesignWorksModelImpl designworksmodelimpl;
    private DesignWorksView designworksview;

    public DesignWorksPresenterImpl(DesignWorksView designworksview) {
        this.designworksview = designworksview;
        this.designworksmodelimpl = new DesignWorksModelImpl();
    }

    @Override
    public void RequestCaseList(HashMap<String, String> params) {
        // Passes itself as the listener, so the model's start, no-data, success and failure
        // results come back through the callbacks below.
        designworksmodelimpl.CaseListRequest(params, this);
    }

    @Override
    public void onCaseListStart() {
        designworksview.showProgress();
    }

    @Override
    public void onNoData() {
        designworksview.showNoData();
    }

    @Override
    public void onCaseListSuccess(CaseImageListInfo Info) {
        designworksview.ResultCaseListSuccess(Info);
    }

    @Override
    public void onCaseListFailure(String failureStr) {
        designworksview.ResultCaseListFailure(failureStr);
    }

}
