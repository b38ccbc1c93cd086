/*
 * Declares the acceptance-record list request, whose outcome arrives through the implementation's
 * listener.
 */
package com.sysanex.decorationc.order.model;

import java.util.HashMap;

/**
 * 验收记录
 */
public interface AcceptanceRecordModel {
	public void AcceptanceListRequest(HashMap<String, String> params,
			AcceptanceRecordModelImpl.OnResultListener listener);
}
