/*
 * Loads a customer's order detail for a screen. The caller's map goes to the model with this
 * object as listener, and the model's start, success and failure callbacks are forwarded to the
 * view's progress and result methods.
 */
package com.sysanex.decorationc.order.presenter;

import com.sysanex.decorationc.beans.MyOrderDetailInfo;
import com.sysanex.decorationc.order.model.MyOrderDetailModelImpl;
import com.sysanex.decorationc.order.view.MyOrderDetailView;

import java.util.HashMap;

/****************************
 *  我的订单-详情逻辑业务类
 ***************************/
public class MyOrderDetailPresenterImpl implements MyOrderDetailPresenter, MyOrderDetailModelImpl.OnResultListener {

    private MyOrderDetailView myorderdetailview;
    private MyOrderDetailModelImpl myorderdetailmodelimpl;

    public MyOrderDetailPresenterImpl(MyOrderDetailView view) {
        this.myorderdetailview = view;
        this.myorderdetailmodelimpl = new MyOrderDetailModelImpl();
    }

    @Override
    public void RequestMyOrderDetail(HashMap<String, String> map) {
        // The map goes to the model as given; this class adds no keys and checks none.
        myorderdetailmodelimpl.MyOrderDetailRequest(map, this);
    }

    @Override
    public void onMyOrderDetailStart() {
        myorderdetailview.showProgress();
    }

    @Override
    public void onMyOrderDetailSuccess(MyOrderDetailInfo info) {
        myorderdetailview.ResultMyOrderDetailSuccess(info);
    }

    @Override
    public void onMyOrderDetailFailure(String failureStr) {
        myorderdetailview.ResultMyOrderDetailFailure(failureStr);
    }

}
