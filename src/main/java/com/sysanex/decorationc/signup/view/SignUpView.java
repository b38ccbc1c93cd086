/*
 * Callback contract for a sign-up screen: a presenter shows a waiting state on submit, then
 * reports the loaded city list or its error, and the registration result or its error text.
 */
package com.sysanex.decorationc.signup.view;

import bean.City;

import com.sysanex.decorationc.beans.BaseResultInfo;

import java.util.List;

public interface SignUpView {

    //提交等待框
    void ShowSubmitProgress();

    //得到城市成功
    void ResultCitysSuccess(List<City> citylist);

    //得到城市失败
    void ResultCitysFailure(String error);

    //注册成功
    void ResultSignUpSuccess(BaseResultInfo success);

    //注册失败
    void ResultSignUpFailure(String error);
}
