/*
 * Contract for the order-list request, whose load-way value is handed back to
 * MyOrderModelImpl.OnResultListener.
 */
package com.sysanex.decorationc.order.model;

import java.util.HashMap;

public interface MyOrderModel {
    void MyOrderListRequest(int laodWay, HashMap<String, String> map, final MyOrderModelImpl.OnResultListener listener);
}
