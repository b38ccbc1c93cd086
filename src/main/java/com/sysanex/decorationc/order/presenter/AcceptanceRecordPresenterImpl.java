/*
 * Sits between an acceptance record screen and its model. The screen's request map goes to the
 * model together with this object as listener, and each model callback is passed unchanged to one
 * view method. Start shows progress, no data shows an empty state, and success or failure reach
 * the result methods. The view and model are set at construction and shared by all calls.
 */
package com.sysanex.decorationc.order.presenter;

import com.sysanex.decorationc.beans.AcceptanceListInfo;
import com.sysanex.decorationc.order.model.AcceptanceRecordModelImpl;
import com.sysanex.decorationc.order.view.AcceptanceRecordView;

import java.util.HashMap;

/************************************
 * 验收记录业务逻辑类
 *
 ************************************/
public class AcceptanceRecordPresenterImpl implements AcceptanceRecordPresenter,
        AcceptanceRecordModelImpl.OnResultListener {

    private AcceptanceRecordView acceptancerecordview;
    private AcceptanceRecordModelImpl acceptancerecordmodelimpl;

    public AcceptanceRecordPresenterImpl(AcceptanceRecordView acceptancerecordview) {
        this.acceptancerecordview = acceptancerecordview;
        this.acceptancerecordmodelimpl = new AcceptanceRecordModelImpl();
    }

    @Override
    public void RequestAcceptanceList(HashMap<String, String> map) {
        // Passing this as the listener is what routes the model's callbacks back into the four
        // methods below.
        acceptancerecordmodelimpl.AcceptanceListRequest(map, this);
    }

    @Override
    public void onAcceptanceListStart() {
        acceptancerecordview.showProgress();
    }

    @Override
    public void onAcceptanceListNoData() {
        acceptancerecordview.showNoData();
    }

    @Override
    public void onAcceptanceListSuccess(AcceptanceListInfo info) {
        acceptancerecordview.ResultAcceptanceListSuccess(info);
    }

    @Override
    public void onAcceptanceListFailure(String failureStr) {
        acceptancerecordview.ResultAcceptanceListFailure(failureStr);
    }
}
