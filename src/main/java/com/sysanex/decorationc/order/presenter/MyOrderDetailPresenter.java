/*
 * Declares the request a screen makes to load one order's detail.
 */
package com.sysanex.decorationc.order.presenter;

import java.util.HashMap;

public interface MyOrderDetailPresenter {
    void RequestMyOrderDetail(HashMap<String, String> map);
}
