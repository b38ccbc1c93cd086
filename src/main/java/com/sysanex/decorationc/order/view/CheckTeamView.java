/*
 * Callbacks for a team-list request: progress, a loaded service-person list, a failure message, or
 * no data.
 */
package com.sysanex.decorationc.order.view;

import com.sysanex.decorationc.beans.ServicePersonListInfo;

public interface CheckTeamView {
	void showProgress();

	void ResultTeamListSuccess(ServicePersonListInfo info);

	void ResultTeamListFailure(String failureStr);

	void ResultTeamListNoData();


}
