/*
 * Declares the request for the complaint list, answered through the implementation's listener.
 */
package com.sysanex.decorationc.order.model;

import java.util.HashMap;

public interface ComplaintListModel {
	public void ComplaintListRequest(HashMap<String, String> params,
			ComplaintListModelImpl.OnResultListener listener);
}
