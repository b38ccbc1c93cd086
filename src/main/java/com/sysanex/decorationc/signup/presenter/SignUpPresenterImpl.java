/*
 * Connects the sign-up view to the model. Requests from the view go to SignUpModelImpl with this
 * presenter as the listener, and each listener callback is forwarded unchanged to the matching
 * SignUpView method. The model is created in the constructor, so one presenter owns one model for
 * its whole life.
 */
package com.sysanex.decorationc.signup.presenter;

import bean.City;

import com.sysanex.decorationc.beans.BaseResultInfo;
import com.sysanex.decorationc.signup.model.SignUpModelImpl;
import com.sysanex.decorationc.signup.view.SignUpView;

import java.util.HashMap;
import java.util.List;

public class SignUpPresenterImpl implements SignUpPresenter,SignUpModelImpl.OnResultListener{
    private SignUpModelImpl signupmodelimpl;
    private SignUpView signupview;
    public SignUpPresenterImpl(SignUpView signupview) {
        this.signupview = signupview;
        signupmodelimpl = new SignUpModelImpl();
    }

    @Override
    public void RequestSignUp(HashMap<String, String> map) {
        signupmodelimpl.SignUpRequest(map, this);
    }

    @Override
    public void RequestGetCitys() {
        signupmodelimpl.GetCitysRequest(this);
    }

    @Override
    public void onGetCitysSuccess(List<City> citys) {
        signupview.ResultCitysSuccess(citys);
    }

    @Override
    public void onGetCitysFailure(String failureStr) {
        signupview.ResultCitysFailure(failureStr);
    }

    @Override
    public void onSignUpStart() {
        // Called from the HTTP callback's onBefore before any result, so the progress dialog is
        // already shown when success or failure dismisses it.
        signupview.ShowSubmitProgress();
    }

    @Override
    public void onSignUpSuccess(BaseResultInfo successInfo) {
        signupview.ResultSignUpSuccess(successInfo);
    }

    @Override
    public void onSignUpFailure(String failureStr) {
        signupview.ResultSignUpFailure(failureStr);
    }
}
