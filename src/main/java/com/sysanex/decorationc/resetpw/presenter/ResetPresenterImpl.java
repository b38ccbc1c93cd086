/*
 * Sits between ResetView and ResetModelImpl. The two Request methods hand their maps to the model
 * with this object as the result listener, and each callback forwards straight to the matching
 * view method. The constructor creates the model for the given view, so one presenter serves one
 * view.
 */
package com.sysanex.decorationc.resetpw.presenter;

import com.sysanex.decorationc.beans.BaseResultInfo;
import com.sysanex.decorationc.resetpw.model.ResetModelImpl;
import com.sysanex.decorationc.resetpw.view.ResetView;

import java.util.HashMap;

public class ResetPresenterImpl implements ResetPresenter,ResetModelImpl.OnResultListener {
	
	private ResetModelImpl resetmodelimpl;
	
	private ResetView resetview;
	
	public ResetPresenterImpl(ResetView resetview){
		this.resetview = resetview;
		this.resetmodelimpl = new ResetModelImpl();
	}

	@Override
	public void RequestAuthCode(HashMap<String, String> authCodeParame) {
		resetmodelimpl.authCodeRequest(authCodeParame, this);
	}

	@Override
	public void RequestResetPw(HashMap<String, String> resetPwParame) {
		resetmodelimpl.resetPwRequest(resetPwParame, this);
	}
	@Override
	public void onAuthCodeSuccess(BaseResultInfo bean) {
		resetview.ResultauthCodeSuccess(bean);
	}

	@Override
	public void onAuthCodeFailure(String failureStr) {
		resetview.ResultauthCodeFailure(failureStr);
	}

	/**
	 * Lets the view show its progress dialog when a reset request begins; auth-code requests have
	 * no start callback here.
	 */
	@Override
	public void onResetPwStart() {
		resetview.showProgress();
	}

	@Override
	public void onResetPwSuccess(BaseResultInfo bean) {
		resetview.ResultResetSuccess(bean);
	}

	@Override
	public void onResetPwFailure(String failureStr) {
		resetview.ResultResetFailure(failureStr);
	}

}
