/*
 * Connects the login screen to the network model. RequestLogIn forwards the parameters to
 * LogInModelImpl with this presenter as the listener. Each listener callback is then passed
 * unchanged to the matching LogInView method.
 */
package com.sysanex.decorationc.login.presenter;

import com.sysanex.decorationc.beans.UserInfo;
import com.sysanex.decorationc.login.model.LogInModelImpl;
import com.sysanex.decorationc.login.view.LogInView;

import java.util.HashMap;

public class LogInPresenterImpl implements LogInPresenter ,LogInModelImpl.OnResultListener{

    private LogInModelImpl loginmodelimpl;
    private LogInView loginview;

    public LogInPresenterImpl(LogInView loginview){
        this.loginview = loginview;
        loginmodelimpl = new LogInModelImpl();
    }

    @Override
    public void RequestLogIn(HashMap<String,String> map) {
        // Because this presenter is passed as the listener, the model's start, success and failure
        // events come back through the three methods below.
        loginmodelimpl.LogInRequest(map,this);
    }

    @Override
    public void onLogInStart() {
        loginview.ShowSubmitProgress();
    }

    @Override
    public void onLogInSuccess(UserInfo bean) {
        loginview.ResultLogInSuccess(bean);
    }

    @Override
    public void onLogInFailure(String failureStr) {
        loginview.ResultLogInFailure(failureStr);
    }
}
