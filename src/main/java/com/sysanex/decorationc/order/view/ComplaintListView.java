/*
 * Callbacks for a complaint-list request: progress, a ComplainListBean result, failure text, or no
 * data.
 */
package com.sysanex.decorationc.order.view;

import com.sysanex.decorationc.base.ComplainListBean;

public interface ComplaintListView {
	void showProgress();

	void ResultComplaintListSuccess(ComplainListBean info);

	void ResultComplaintListFailure(String failureStr);
	
	void showNoData();
}
