/*
 * Paged order-list callbacks; each success or failure carries its request's loadWay, alongside
 * progress and no-data signals.
 */
package com.sysanex.decorationc.order.view;

import com.sysanex.decorationc.beans.CustomerOrderListInfo;

public interface MyOrderView {
	void showProgress(int loadWay);

	void ResultMyOrderListSuccess(int loadWay, CustomerOrderListInfo info);

	void ResultMyOrderListFailure(int loadWay, String failureStr);
	
	void showNoData();
}
