/*
 * Declares the evaluation-list request and SubEvaluateRequest, both taking a params map and
 * reporting to EvaluateModelImpl.OnResultListener.
 */
package com.sysanex.decorationc.order.model;

import java.util.HashMap;

public interface EvaluateModel {
	public void EvaluateListRequest(HashMap<String, String> params,
			EvaluateModelImpl.OnResultListener listener);

	public void SubEvaluateRequest(HashMap<String, String> params,
			EvaluateModelImpl.OnResultListener listener);
}
