/*
 * Declares the two requests a reset screen can make, each taking a parameter map.
 */
package com.sysanex.decorationc.resetpw.presenter;

import java.util.HashMap;

public interface ResetPresenter {
	
	public void RequestAuthCode(HashMap<String, String> authCodeParame);
	
	public void RequestResetPw(HashMap<String, String> resetPwParame);
}
