/*
 * Callbacks MyOrderDetailActivity implements: progress, a loaded MyOrderDetailInfo, or failure
 * text that it shows as a toast.
 */
package com.sysanex.decorationc.order.view;

import com.sysanex.decorationc.beans.MyOrderDetailInfo;

public interface MyOrderDetailView {
	void showProgress();

	void ResultMyOrderDetailSuccess(MyOrderDetailInfo info);

	void ResultMyOrderDetailFailure(String failureStr);
	

}
