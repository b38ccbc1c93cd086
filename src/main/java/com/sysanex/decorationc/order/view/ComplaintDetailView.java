/*
 * Load callbacks report a ComplainInfo, no data or a failure message; submit callbacks report a
 * BaseResultInfo or a failure, and ShowSubmitProgress is separate from showProgress.
 */
package com.sysanex.decorationc.order.view;

import com.sysanex.decorationc.beans.BaseResultInfo;
import com.sysanex.decorationc.beans.ComplainInfo;

/**
 * Complaint detail load and submit flows.
 */
public interface ComplaintDetailView {
	void showProgress();

	void ResultComplaintDetailSuccess(ComplainInfo info);

	void ResultComplaintDetailNoData();

	void ResultComplaintDetailFailure(String failureStr);
	
	void ResultSubmitSuccess(BaseResultInfo info);

	void ResultSubmitFailure(String failureStr);

	void ShowSubmitProgress();

}
