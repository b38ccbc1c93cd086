/*
 * Declares the diary-list request, which carries a loadWay value back to the listener.
 */
package com.sysanex.decorationc.order.model;

import java.util.HashMap;

public interface DcrDiaryListModel {
	public void DcrDiaryListRequest(int loadWay,HashMap<String, String> params,
			DcrDiaryListModelImpl.OnResultListener listener);
}
