/*
 * Loads a service team list for a screen. The request map goes to the model with this object as
 * listener, and the model's start, no-data, success and failure callbacks are forwarded to the
 * matching view methods. The view is stored at construction and receives every callback.
 */
package com.sysanex.decorationc.order.presenter;

import com.sysanex.decorationc.beans.ServicePersonListInfo;
import com.sysanex.decorationc.order.model.CheckTeamModelImpl;
import com.sysanex.decorationc.order.view.CheckTeamView;

import java.util.HashMap;

/******************************
 *  查看服务团队逻辑业务类
 ******************************/
public class CheckTeamPresenterImpl implements CheckTeamPresenter, CheckTeamModelImpl.OnResultListener {

    private CheckTeamView checkteamview;
    private CheckTeamModelImpl checkteammodelimpl;

    public CheckTeamPresenterImpl(CheckTeamView view) {
        this.checkteamview = view;
        this.checkteammodelimpl = new CheckTeamModelImpl();
    }

    @Override
    public void RequestCheckTeam(HashMap<String, String> map) {
        // The map goes to the model as given; this class adds no keys and checks none.
        checkteammodelimpl.CheckTeamRequest(map, this);
    }

    @Override
    public void onCheckTeamStart() {
        checkteamview.showProgress();
    }

    @Override
    public void onCheckTeamNoData() {
        checkteamview.ResultTeamListNoData();
    }

    @Override
    public void onCheckTeamSuccess(ServicePersonListInfo Info) {
        checkteamview.ResultTeamListSuccess(Info);
    }

    @Override
    public void onCheckTeamFailure(String failureStr) {
        checkteamview.ResultTeamListFailure(failureStr);
    }
}
