/*
 * Contract for the order-detail request, reported through MyOrderDetailModelImpl.OnResultListener.
 */
package com.sysanex.decorationc.order.model;

import java.util.HashMap;

public interface MyOrderDetailModel {
    void MyOrderDetailRequest(HashMap<String, String> map, final MyOrderDetailModelImpl.OnResultListener listener);
}
