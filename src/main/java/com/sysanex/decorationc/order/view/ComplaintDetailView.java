package com.sysanex.decorationc.order.view;

import com.sysanex.decorationc.beans.BaseResultInfo;
import com.sysanex.decorationc.beans.ComplainInfo;

/**
 * Complaint detail load and submit flows. The no-data callback keeps its CfAcceptance name.
 */
public interface ComplaintDetailView {
	void showProgress();

	void ResultComplaintDetailSuccess(ComplainInfo info);

	void ResultCfAcceptanceDetailNoData();

	void ResultComplaintDetailFailure(String failureStr);
	
	void ResultSubmitSuccess(BaseResultInfo info);

	void ResultSubmitFailure(String failureStr);

	void ShowSubmitProgress();

}
