/*
 * Callbacks for two flows: loading an acceptance detail (progress, success, empty, failure) and
 * submitting it, with its own progress, success and failure.
 */
package com.sysanex.decorationc.order.view;

import com.sysanex.decorationc.beans.BaseResultInfo;
import com.sysanex.decorationc.beans.OrderAcceptanceInfo;

public interface CfAcceptanceView {
	void showProgress();

	void ResultCfAcceptanceDetailSuccess(OrderAcceptanceInfo info);

	void ResultCfAcceptanceDetailNoData();

	void ResultCfAcceptanceDetailFailure(String failureStr);
	
	void ResultSubmitSuccess(BaseResultInfo info);

	void ResultSubmitFailure(String failureStr);

	void ShowSubmitProgress();

}
