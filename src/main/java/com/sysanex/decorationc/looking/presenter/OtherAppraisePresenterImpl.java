/*
 * Forwards appraisal-list requests to a model it creates itself and passes each model callback
 * straight to the view. Start shows progress, no-data and failure show their states, and success
 * hands over the loaded list. The class holds no state beyond its view and model references.
 */
package com.sysanex.decorationc.looking.presenter;

import com.sysanex.decorationc.beans.AppraisalListInfo;
import com.sysanex.decorationc.looking.model.OtherAppraiseModelImpl;
import com.sysanex.decorationc.looking.view.OtherAppraiseView;

import java.util.HashMap;

public class OtherAppraisePresenterImpl implements OtherAppraisePresenter, OtherAppraiseModelImpl.OnResultListener {

    private OtherAppraiseModelImpl otherappraisemodelimpl;
    private OtherAppraiseView otherappraiseview;

    public OtherAppraisePresenterImpl(OtherAppraiseView otherappraiseview) {
        this.otherappraiseview = otherappraiseview;
        this.otherappraisemodelimpl = new OtherAppraiseModelImpl();
    }

    @Override
    public void onAppraiseListStart() {
        otherappraiseview.showProgress();
    }

    @Override
    public void onNoData() {
        otherappraiseview.showNoData();
    }

    @Override
    public void onAppraiseListSuccess(AppraisalListInfo Info) {
        otherappraiseview.ResultAppraiseListSuccess(Info);
    }

    @Override
    public void onAppraiseListFailure(String failureStr) {
        otherappraiseview.ResultAppraiseListFailure(failureStr);
    }

    @Override
    public void RequestAppraiseList(HashMap<String, String> params) {
        // Registers this presenter as listener, so the callbacks above are what reach the view.
        otherappraisemodelimpl.AppraiseListRequest(params, this);
    }

}
