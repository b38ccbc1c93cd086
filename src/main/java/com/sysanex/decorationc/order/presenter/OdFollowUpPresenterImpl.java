/*
 * Loads order follow-up progress for a screen by passing an integer load mode and the request map
 * to the model, with this object as listener. Start, success and failure callbacks carry a mode
 * that is handed on to the view, so its progress and results can differ by load mode. The no-data
 * callback carries no mode and goes to a view method specific to follow-up rather than to a
 * generic empty state.
 */
package com.sysanex.decorationc.order.presenter;

import com.sysanex.decorationc.beans.OrderProgressListBean;
import com.sysanex.decorationc.order.model.OdFollowUpModelImpl;
import com.sysanex.decorationc.order.view.OdFollowUpView;

import java.util.HashMap;

/********************************
 *  订单跟进逻辑处理类
 *******************************/
public class OdFollowUpPresenterImpl implements OdFollowUpPresenter, OdFollowUpModelImpl.OnResultListener {

    private OdFollowUpView odfollowupview;
    private OdFollowUpModelImpl odfollowupmodelimpl;

    public OdFollowUpPresenterImpl(OdFollowUpView view) {
        this.odfollowupview = view;
        this.odfollowupmodelimpl = new OdFollowUpModelImpl();
    }

    @Override
    public void RequestOdFollowUp(int loadWay, HashMap<String, String> map) {
        odfollowupmodelimpl.OdFollowUpRequest(loadWay, map, this);
    }

    @Override
    public void onOdFollowUpStart(int loadWay) {
        odfollowupview.showProgress(loadWay);
    }

    @Override
    public void onOdFollowUpSuccess(int loadWay, OrderProgressListBean Info) {
        odfollowupview.ResultOdFollowUpSuccess(loadWay, Info);
    }

    @Override
    public void onOdFollowUpFailure(int loadWay, String failureStr) {
        odfollowupview.ResultOdFollowUpFailure(loadWay, failureStr);
    }

    @Override
    public void onOdFollowUpNoData() {
        odfollowupview.ResultOdFollowUpNoData();
    }
}
