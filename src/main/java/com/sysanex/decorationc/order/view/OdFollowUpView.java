/*
 * Callbacks OdFollowUpActivity implements; loadWay -100, 100 or 200 marks a first load, refresh or
 * load more, and the no-data callback carries none.
 */
package com.sysanex.decorationc.order.view;

import com.sysanex.decorationc.beans.OrderProgressListBean;

public interface OdFollowUpView {
	void showProgress(int loadWay);

	void ResultOdFollowUpNoData();

	void ResultOdFollowUpSuccess(int loadWay,OrderProgressListBean info);

	void ResultOdFollowUpFailure(int loadWay,String failureStr);

}
