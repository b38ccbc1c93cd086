/*
 * Callbacks for a complaint-entry screen: a list of ComplainType values, submit progress, and
 * submit success or a failure message.
 */
package com.sysanex.decorationc.order.view;

import bean.ComplainType;

import com.sysanex.decorationc.beans.BaseResultInfo;

import java.util.List;

public interface KeepComplaintView {
	void ResultComplaintTypeSuccess(List<ComplainType> complainTypes );

	void ResultKeepComplaintFailure(String failureStr);

	void ShowSubmitProgress();

	void ResultKeepComplaintSuccess(BaseResultInfo info);
	

}
