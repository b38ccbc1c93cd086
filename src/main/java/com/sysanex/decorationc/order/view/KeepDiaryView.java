/*
 * Callbacks for a diary-entry screen: a SignProcess list or an IntentionProcess list, submit
 * progress, and submit success or a failure message.
 */
package com.sysanex.decorationc.order.view;

import bean.IntentionProcess;
import bean.SignProcess;

import com.sysanex.decorationc.beans.BaseResultInfo;

import java.util.List;

public interface KeepDiaryView {
	void ResultSignProcessData(List<SignProcess> proInfo );

	void ResultKeepDiaryFailure(String failureStr);

	void ShowSubmitProgress();

	void ResultIntentionProcessData(List<IntentionProcess> proInfo);

	void ResultKeepDiarySuccess(BaseResultInfo info);
	

}
