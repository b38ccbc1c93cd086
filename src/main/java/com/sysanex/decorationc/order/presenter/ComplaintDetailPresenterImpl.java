/*
 * Drives a complaint detail screen through one model with two flows: loading a complaint's detail
 * and submitting data for it. Both request methods hand the caller's map to the model with this
 * object as listener. Detail callbacks reach the view's general progress, success and failure
 * methods. Submit callbacks reach a separate submit progress and result pair.
 */
package com.sysanex.decorationc.order.presenter;

import com.sysanex.decorationc.beans.BaseResultInfo;
import com.sysanex.decorationc.beans.ComplainInfo;
import com.sysanex.decorationc.order.model.ComplaintDetailModelImpl;
import com.sysanex.decorationc.order.view.ComplaintDetailView;

import java.util.HashMap;

/****************************
 *  投诉详情逻辑处理类
 ***************************/
public class ComplaintDetailPresenterImpl implements ComplaintDetailPresenter, ComplaintDetailModelImpl.OnResultListener {

    /**
     * Receives every forwarded callback; it is set once in the constructor and not reassigned
     * anywhere in this class.
     */
    private ComplaintDetailView complaintdetailview;
    private ComplaintDetailModelImpl complaintdetailmodelimpl;

    public ComplaintDetailPresenterImpl(ComplaintDetailView view) {
        this.complaintdetailview = view;
        this.complaintdetailmodelimpl = new ComplaintDetailModelImpl();
    }

    @Override
    public void RequestComplaintDetail(HashMap<String, String> map) {
        complaintdetailmodelimpl.ComplaintDetailRequest(map, this);
    }

    @Override
    public void RequestSubmit(HashMap<String, String> map) {
        // Uses the same model and listener as the detail request. The submit callbacks below are
        // what keep its results apart from detail results.
        complaintdetailmodelimpl.SubmitRequest(map, this);
    }

    @Override
    public void onComplaintDetailStart() {
        complaintdetailview.showProgress();
    }

    @Override
    public void onComplaintDetailSuccess(ComplainInfo Info) {
        complaintdetailview.ResultComplaintDetailSuccess(Info);
    }

    @Override
    public void onComplaintDetailFailure(String failureStr) {
        complaintdetailview.ResultComplaintDetailFailure(failureStr);
    }

    @Override
    public void onSubmitStart() {
        complaintdetailview.ShowSubmitProgress();
    }

    @Override
    public void onSubmitSuccess(BaseResultInfo info) {
        complaintdetailview.ResultSubmitSuccess(info);
    }

    @Override
    public void onSubmitFailure(String errorStr) {
        complaintdetailview.ResultSubmitFailure(errorStr);
    }

    @Override
    public void onComplaintDetailNoData() {

    }
}
