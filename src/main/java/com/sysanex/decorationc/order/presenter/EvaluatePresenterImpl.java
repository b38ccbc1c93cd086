/*
 * Serves an order evaluation screen with two flows through one model: submitting an evaluation and
 * loading service team score data. Each request hands the caller's map to the model with this
 * object as listener. Submit callbacks go to the view's submit progress and result methods. List
 * callbacks go to its general progress and result methods.
 */
package com.sysanex.decorationc.order.presenter;

import com.sysanex.decorationc.beans.BaseResultInfo;
import com.sysanex.decorationc.beans.ServiceTeamScoreInfo;
import com.sysanex.decorationc.order.model.EvaluateModelImpl;
import com.sysanex.decorationc.order.view.EvaluateView;

import java.util.HashMap;

/********************************
 *  订单评价逻辑处理类
 *******************************/
public class EvaluatePresenterImpl implements EvaluatePresenter, EvaluateModelImpl.OnResultListener {

    private EvaluateView evaluateview;
    private EvaluateModelImpl evaluatemodelimpl;

    public EvaluatePresenterImpl(EvaluateView view) {
        this.evaluateview = view;
        this.evaluatemodelimpl = new EvaluateModelImpl();
    }

    @Override
    public void RequestSubEvaluate(HashMap<String, String> map) {
        evaluatemodelimpl.SubEvaluateRequest(map, this);
    }

    @Override
    public void RequestEvaluateList(HashMap<String, String> map) {
        evaluatemodelimpl.EvaluateListRequest(map, this);
    }

    @Override
    public void onSubEvaluateStart() {
        evaluateview.showSubmitProgress();
    }

    @Override
    public void onSubEvaluateSuccess(BaseResultInfo info) {
        evaluateview.ResultSubEvaluateSuccess(info);
    }

    @Override
    public void onSubEvaluateFailure(String failureStr) {
        evaluateview.ResultSubEvaluateFailure(failureStr);
    }

    @Override
    public void onEvaluateListStart() {
        evaluateview.showProgress();
    }

    /**
     * ServiceTeamScoreInfo is the payload of the list flow and is handed to the view as received.
     */
    @Override
    public void onEvaluateListSuccess(ServiceTeamScoreInfo info) {
        evaluateview.ResultEvaluateListSuccess(info);
    }

    @Override
    public void onEvaluateListFailure(String failureStr) {
        evaluateview.ResultEvaluateListFailure(failureStr);
    }

    /**
     * This callback has no list or submit prefix, so the view's single no-data result does not
     * tell which flow produced it.
     */
    @Override
    public void onNoData() {
        evaluateview.ResultNoData();
    }
}
