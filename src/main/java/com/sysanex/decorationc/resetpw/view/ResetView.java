/*
 * Declares the callbacks a password-reset screen implements: a progress hook plus success and
 * failure results for both the reset request and the auth-code request.
 */
package com.sysanex.decorationc.resetpw.view;

import com.sysanex.decorationc.beans.BaseResultInfo;

public interface ResetView {

	public void showProgress();
	public void ResultResetSuccess(BaseResultInfo Info);
	public void ResultResetFailure(String failurestr);
	
	public void ResultauthCodeSuccess(BaseResultInfo Info);
	public void ResultauthCodeFailure(String failurestr);
}
