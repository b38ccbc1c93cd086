/*
 * Callbacks for loading a service-team score (success, failure, no data) and for submitting an
 * evaluation, with separate progress, success and failure.
 */
package com.sysanex.decorationc.order.view;

import com.sysanex.decorationc.beans.BaseResultInfo;
import com.sysanex.decorationc.beans.ServiceTeamScoreInfo;

public interface EvaluateView {
	void showProgress();

	void ResultEvaluateListSuccess(ServiceTeamScoreInfo info);

	void ResultEvaluateListFailure(String failureStr);

	void ResultNoData();

	void ResultSubEvaluateSuccess(BaseResultInfo info);

	void ResultSubEvaluateFailure(String failureStr);

	void showSubmitProgress();

}
