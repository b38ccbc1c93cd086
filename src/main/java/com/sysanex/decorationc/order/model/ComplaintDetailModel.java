/*
 * Declares a request for a complaint's detail and a submit request, both reporting through one
 * listener type.
 */
package com.sysanex.decorationc.order.model;

import java.util.HashMap;

public interface ComplaintDetailModel {
	public void ComplaintDetailRequest(HashMap<String, String> params,
			ComplaintDetailModelImpl.OnResultListener listener);

	public void SubmitRequest(HashMap<String, String> params,
			ComplaintDetailModelImpl.OnResultListener listener);

}
