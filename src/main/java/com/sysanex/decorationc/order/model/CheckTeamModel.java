/*
 * Declares the request for the list of service teams to choose from.
 */
package com.sysanex.decorationc.order.model;

import java.util.HashMap;

/**
 * 选择服务团队
 */
public interface CheckTeamModel {
	public void CheckTeamRequest(HashMap<String, String> params,
			CheckTeamModelImpl.OnResultListener listener);
}
