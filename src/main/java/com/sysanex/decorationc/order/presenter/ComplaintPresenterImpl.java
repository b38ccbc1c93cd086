/*
 * Loads a complaint list for a screen. The caller's map goes to the model with this object as
 * listener, and the model's start, success, failure and no-data callbacks are each forwarded to
 * one view method. No data goes to the view's generic empty state rather than to a
 * complaint-specific result.
 */
package com.sysanex.decorationc.order.presenter;

import com.sysanex.decorationc.base.ComplainListBean;
import com.sysanex.decorationc.order.model.ComplaintListModelImpl;
import com.sysanex.decorationc.order.view.ComplaintListView;

import java.util.HashMap;

/***************************
 *  投诉列表逻辑处理类
 **************************/
public class ComplaintPresenterImpl implements ComplaintPresenter, ComplaintListModelImpl.OnResultListener {

    private ComplaintListView complaintlistview;
    private ComplaintListModelImpl complaintlistmodelimpl;

    public ComplaintPresenterImpl(ComplaintListView view) {
        this.complaintlistview = view;
        this.complaintlistmodelimpl = new ComplaintListModelImpl();
    }

    @Override
    public void RequestComplaintList(HashMap<String, String> map) {
        complaintlistmodelimpl.ComplaintListRequest(map, this);
    }

    @Override
    public void onComplaintListStart() {
        complaintlistview.showProgress();
    }

    /**
     * Hands the bean to the view as received; this class does no paging or emptiness checks of its
     * own.
     */
    @Override
    public void onComplaintListSuccess(ComplainListBean Info) {
        complaintlistview.ResultComplaintListSuccess(Info);
    }

    @Override
    public void onComplaintListFailure(String failureStr) {
        complaintlistview.ResultComplaintListFailure(failureStr);
    }

    @Override
    public void onComplaintListNoData() {
        complaintlistview.showNoData();
    }
}
