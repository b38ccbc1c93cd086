/*
 * Relays two independent flows for the cf acceptance screen through one model: loading a detail
 * and submitting data. Each request method hands the caller's map to the model with this object as
 * listener, and the model's callbacks are forwarded one to one to the view. The detail flow uses
 * the view's general progress and its own no-data, success and failure methods. The submit flow
 * uses a separate submit progress and result pair, so the screen can tell which request is
 * reporting.
 */
package com.sysanex.decorationc.order.presenter;

import com.sysanex.decorationc.beans.BaseResultInfo;
import com.sysanex.decorationc.beans.OrderAcceptanceInfo;
import com.sysanex.decorationc.order.model.CfAcceptanceModelImpl;
import com.sysanex.decorationc.order.view.CfAcceptanceView;

import java.util.HashMap;

/*****************************
 * cf验收逻辑处理类
 *****************************/
public class CfAcceptancePresenterImpl implements CfAcceptancePresenter, CfAcceptanceModelImpl.OnResultListener {

    private CfAcceptanceView cfacceptanceview;
    private CfAcceptanceModelImpl cfacceptancemodelimpl;

    public CfAcceptancePresenterImpl(CfAcceptanceView view) {
        this.cfacceptanceview = view;
        this.cfacceptancemodelimpl = new CfAcceptanceModelImpl();
    }

    @Override
    public void RequestCfAcceptanceDetail(HashMap<String, String> map) {
        cfacceptancemodelimpl.CfAcceptanceDetailRequest(map, this);
    }

    @Override
    public void RequestSubmit(HashMap<String, String> map) {
        // Uses the same model and listener as the detail request, so both flows report back
        // through this object.
        cfacceptancemodelimpl.SubmitRequest(map, this);
    }

    @Override
    public void onCfAcceptanceDetailStart() {
        cfacceptanceview.showProgress();
    }

    @Override
    public void onCfAcceptanceDetailNoData() {
        cfacceptanceview.ResultCfAcceptanceDetailNoData();
    }

    @Override
    public void onCfAcceptanceDetailSuccess(OrderAcceptanceInfo Info) {
        cfacceptanceview.ResultCfAcceptanceDetailSuccess(Info);
    }

    @Override
    public void onCfAcceptanceDetailFailure(String failureStr) {
        cfacceptanceview.ResultCfAcceptanceDetailFailure(failureStr);
    }

    @Override
    public void onSubmitStart() {
        cfacceptanceview.ShowSubmitProgress();
    }

    @Override
    public void onSubmitSuccess(BaseResultInfo info) {
        cfacceptanceview.ResultSubmitSuccess(info);
    }

    @Override
    public void onSubmitFailure(String errorStr) {
        cfacceptanceview.ResultSubmitFailure(errorStr);
    }
}
