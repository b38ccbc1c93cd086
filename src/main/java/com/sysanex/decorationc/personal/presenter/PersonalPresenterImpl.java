/*
 * Forwards three kinds of profile request to a model it creates itself and relays that model's
 * callbacks to the view. Loading the profile and editing it each report start, success and failure
 * separately, so the view can show a load progress for one and a submit progress for the other.
 * The sex list reaches the view only through its result callback.
 */
package com.sysanex.decorationc.personal.presenter;

import bean.Sex;

import com.sysanex.decorationc.beans.BaseResultInfo;
import com.sysanex.decorationc.beans.UserInfo;
import com.sysanex.decorationc.personal.model.PersonalModelImpl;
import com.sysanex.decorationc.personal.view.PersonalView;

import java.util.HashMap;
import java.util.List;

public class PersonalPresenterImpl implements PersonalModelImpl.OnResultListener, PersonalPresenter {
    private PersonalModelImpl personalModel;
    private PersonalView personalview;

    public PersonalPresenterImpl(PersonalView personalview) {
        this.personalview = personalview;
        personalModel = new PersonalModelImpl();
    }

    /**
     * 获取性别
     */
    @Override
    public void RequestPersonSexRequest() {
        // No parameters are sent for the sex list; the result returns through onGetSexData.
        personalModel.PersonSexRequest(this);
    }

    /**
     * 获取个人信息
     */
    @Override
    public void RequestPersonData(HashMap<String, String> param) {
        personalModel.PersonDataRequest(param, this);
    }

    /**
     * 修改个人信息
     */
    @Override
    public void RequestEditPersonData(HashMap<String, String> param) {
        personalModel.EditPersonDataRequest(param, this);
    }


    @Override
    public void onGetSexData(List<Sex> Sexs) {
        personalview.ResultSexData(Sexs);
    }

    @Override
    public void onGetDataStart() {
        // A profile load uses the general progress, whereas an edit uses SubmitProgress further
        // down.
        personalview.ShowPreogress();
    }

    @Override
    public void onGetDataSuccess(UserInfo userInfo) {
        personalview.ResultPersonDataSuccess(userInfo);
    }

    @Override
    public void onGetDataFailure(String failureStr) {
        personalview.ResultPersonDataFailure(failureStr);
    }

    @Override
    public void onEditPersonDataStart() {
        personalview.SubmitProgress();
    }

    @Override
    public void onEditPersonDataSuccess(BaseResultInfo bean) {
        personalview.EditPersonDataSuccess(bean);
    }

    @Override
    public void onEditPersonDataFailure(String failureStr) {
        personalview.EditPersonDataFailure(failureStr);
    }
}
