/*
 * Declares two requests, one loading an acceptance's detail and one submitting, that report back
 * through one shared listener type.
 */
package com.sysanex.decorationc.order.model;

import java.util.HashMap;

public interface CfAcceptanceModel {
	public void CfAcceptanceDetailRequest(HashMap<String, String> params,
			CfAcceptanceModelImpl.OnResultListener listener);

	public void SubmitRequest(HashMap<String, String> params,
			CfAcceptanceModelImpl.OnResultListener listener);
}
