/*
 * Backs a complaint submission screen with two requests through one model. One loads complaint
 * types and takes no parameters; the other submits a complaint built from a parameter map. Both
 * pass this object as listener. Type results arrive as a list of ComplainType and go straight to
 * the view. Submit callbacks drive the view's submit progress, success and failure.
 */
package com.sysanex.decorationc.order.presenter;

import bean.ComplainType;

import com.sysanex.decorationc.beans.BaseResultInfo;
import com.sysanex.decorationc.order.model.KeepComplaintModelImpl;
import com.sysanex.decorationc.order.view.KeepComplaintView;

import java.util.HashMap;
import java.util.List;

/*****************************
 *  投诉逻辑业务类
 ******************************/
public class KeepComplaintPresenterImpl implements KeepComplaintPresenter, KeepComplaintModelImpl.OnResultListener {

    private KeepComplaintView keepcomplaintview;
    private KeepComplaintModelImpl keepcomplaintmodelimpl;

    public KeepComplaintPresenterImpl(KeepComplaintView view) {
        this.keepcomplaintview = view;
        this.keepcomplaintmodelimpl = new KeepComplaintModelImpl();
    }

    @Override
    public void RequestComplaintType() {
        // No map is sent here, so whatever the type request needs is decided inside the model.
        keepcomplaintmodelimpl.ComplaintTypeRequest(this);
    }

    @Override
    public void RequestKeepComplaint(HashMap<String, String> map) {
        keepcomplaintmodelimpl.KeepComplaintRequest(map, this);
    }

    @Override
    public void onComplaintTypeSuccess(List<ComplainType> list) {
        keepcomplaintview.ResultComplaintTypeSuccess(list);
    }

    @Override
    public void onKeepComplaintStart() {
        keepcomplaintview.ShowSubmitProgress();
    }

    @Override
    public void onKeepComplaintSuccess(BaseResultInfo info) {
        keepcomplaintview.ResultKeepComplaintSuccess(info);
    }

    @Override
    public void onKeepComplaintFailure(String failureStr) {
        keepcomplaintview.ResultKeepComplaintFailure(failureStr);
    }
}
