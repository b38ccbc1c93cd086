/*
 * Callbacks for an acceptance-record screen: loading, a loaded list, a failure message, or an
 * empty result.
 */
package com.sysanex.decorationc.order.view;

import com.sysanex.decorationc.beans.AcceptanceListInfo;

public interface AcceptanceRecordView {
	void showProgress();

	void ResultAcceptanceListSuccess(AcceptanceListInfo info);

	void ResultAcceptanceListFailure(String failureStr);
	
	void showNoData();
}
