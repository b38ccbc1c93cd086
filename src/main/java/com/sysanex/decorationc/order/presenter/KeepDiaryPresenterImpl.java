/*
 * Backs a diary writing screen with two requests through one model. One loads process states for a
 * string sign flag; the other submits a diary from a parameter map. The state request can report
 * through either of two callbacks, one with intention process entries and one with sign process
 * entries, and each goes to its own view method. Diary submission drives the view's submit
 * progress, success and failure.
 */
package com.sysanex.decorationc.order.presenter;

import bean.IntentionProcess;
import bean.SignProcess;

import com.sysanex.decorationc.beans.BaseResultInfo;
import com.sysanex.decorationc.order.model.KeepDiaryModelImpl;
import com.sysanex.decorationc.order.view.KeepDiaryView;

import java.util.HashMap;
import java.util.List;

/*************************
 *  写装饰日报逻辑业务类
 ************************/
public class KeepDiaryPresenterImpl implements KeepDiaryPresenter, KeepDiaryModelImpl.OnResultListener {

    private KeepDiaryView keepdiaryview;
    private KeepDiaryModelImpl keepdiarymodelimpl;

    public KeepDiaryPresenterImpl(KeepDiaryView view) {
        this.keepdiaryview = view;
        this.keepdiarymodelimpl = new KeepDiaryModelImpl();
    }

    @Override
    public void RequestStates(String isSign) {
        // isSign is forwarded as given; the model decides which of the two process callbacks
        // follows.
        keepdiarymodelimpl.StatesRequest(isSign, this);
    }

    @Override
    public void RequestKeepDiary(HashMap<String, String> map) {
        keepdiarymodelimpl.KeepDiaryRequest(map, this);
    }

    @Override
    public void onIntentionProcessSuccess(List<IntentionProcess> list) {
        keepdiaryview.ResultIntentionProcessData(list);
    }

    @Override
    public void onSignProcessSuccess(List<SignProcess> list) {
        keepdiaryview.ResultSignProcessData(list);
    }

    @Override
    public void onKeepDiaryStart() {
        keepdiaryview.ShowSubmitProgress();
    }

    @Override
    public void onKeepDiarySuccess(BaseResultInfo info) {
        keepdiaryview.ResultKeepDiarySuccess(info);
    }

    @Override
    public void onKeepDiaryFailure(String failureStr) {
        keepdiaryview.ResultKeepDiaryFailure(failureStr);
    }
}
