/*
 * Paged diary-list callbacks; loadWay is passed back so the screen can tell which kind of load a
 * result answers.
 */
package com.sysanex.decorationc.order.view;

import com.sysanex.decorationc.beans.DcrDiaryListInfo;

public interface DcrDiaryListView {
	void showProgress(int loadWay);

	void ResultDcrDiaryListSuccess(int loadWay, DcrDiaryListInfo info);

	void ResultDcrDiaryListFailure(int loadWay, String failureStr);
	
	void showNoData();
}
