/*
 * Declares an order list request with a load mode and parameters.
 */
package com.sysanex.decorationc.order.presenter;

import java.util.HashMap;

public interface MyOrderPresenter {
    void RequestMyOrderList(int laodWay, HashMap<String, String> map);
}
