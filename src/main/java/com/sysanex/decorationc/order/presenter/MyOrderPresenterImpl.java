/*
 * Loads a customer order list for a screen by passing an integer load mode and the request map to
 * the model, with this object as listener. Start, success and failure callbacks carry a mode back,
 * which is handed to the view so it can respond per load mode. The no-data callback carries none
 * and shows the view's generic empty state.
 */
package com.sysanex.decorationc.order.presenter;

import com.sysanex.decorationc.beans.CustomerOrderListInfo;
import com.sysanex.decorationc.order.model.MyOrderModelImpl;
import com.sysanex.decorationc.order.view.MyOrderView;

import java.util.HashMap;

/*****************************
 *  我的订单-列表逻辑业务类
 ****************************/
public class MyOrderPresenterImpl implements MyOrderPresenter, MyOrderModelImpl.OnResultListener {

    private MyOrderView myorderview;
    private MyOrderModelImpl myordermodelimpl;

    public MyOrderPresenterImpl(MyOrderView view) {
        this.myorderview = view;
        this.myordermodelimpl = new MyOrderModelImpl();
    }

    @Override
    public void RequestMyOrderList(int laodWay, HashMap<String, String> map) {
        // laodWay is the load mode named in the interface, passed through as is.
        myordermodelimpl.MyOrderListRequest(laodWay, map, this);
    }

    @Override
    public void onMyOrderListStart(int loadWay) {
        myorderview.showProgress(loadWay);
    }

    @Override
    public void onMyOrderListNoData() {
        myorderview.showNoData();
    }

    @Override
    public void onMyOrderListSuccess(int laodWay, CustomerOrderListInfo Info) {
        myorderview.ResultMyOrderListSuccess(laodWay, Info);
    }

    @Override
    public void onMyOrderListFailure(int laodWay, String failureStr) {
        myorderview.ResultMyOrderListFailure(laodWay, failureStr);
    }
}
