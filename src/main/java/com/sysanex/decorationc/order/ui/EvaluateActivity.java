/*
 * Lists the members of an order's service team along with their scoring state, and opens a rating
 * dialog for members not yet scored. The team list is requested through the presenter on every
 * onResume and again whenever the dialog is dismissed, so the states shown match the server after
 * each rating attempt. Presenter callbacks switch the base loading states, and a successful
 * response replaces the list in place. Tapping a row whose state parses to 0 fills the dialog with
 * that member's name and id and the order id, then shows it.
 */
package com.sysanex.decorationc.order.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sysanex.decorationc.R;
import com.sysanex.decorationc.base.BaseActivity;
import com.sysanex.decorationc.beans.BaseResultInfo;
import com.sysanex.decorationc.beans.ServiceTeamScoreInfo;
import com.sysanex.decorationc.net.NetUtils;
import com.sysanex.decorationc.order.EvaluateActivityAdapter;
import com.sysanex.decorationc.order.EvaluateDialog;
import com.sysanex.decorationc.order.presenter.EvaluatePresenterImpl;
import com.sysanex.decorationc.order.view.EvaluateView;

import java.util.ArrayList;
import java.util.HashMap;

public class EvaluateActivity extends BaseActivity implements EvaluateView , AdapterView.OnItemClickListener {
    private EvaluateActivityAdapter evaluateActivityAdapter;
    /**
     * The adapter keeps a reference to this list, so it is cleared and refilled in place and never
     * reassigned.
     */
    private ArrayList<ServiceTeamScoreInfo.ServiceList> ServiceList = new ArrayList<>();
    private EvaluateDialog evaluateDialog;
    private ListView listView;
    private EvaluatePresenterImpl evaluatePresenter;
    private String orderID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.evaluateactivity_layout);
        setHeadTitle("评价");
        setLeftBack();
        orderID = getIntent().getExtras().getString("orderId");
        initializeView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume keeps the states current after returning from any other screen.
        NetRequest();
    }

    private void initializeView() {
        evaluateDialog = new EvaluateDialog(this);
        evaluatePresenter = new EvaluatePresenterImpl(this);
        evaluateActivityAdapter = new EvaluateActivityAdapter(this, ServiceList);
        listView = (ListView) findViewById(R.id.listView);
        listView.setAdapter(evaluateActivityAdapter);
        listView.setOnItemClickListener(this);
        // The list is fetched again after every dismissal, whether or not a rating was submitted,
        // so a member who has just been rated no longer shows as open.
        evaluateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                NetRequest();
            }
        });
    }

    private void NetRequest() {
        // A new map is built for each request, so nothing from an earlier call carries over.
        HashMap<String, String> map = new HashMap<>();
        map.put("orderid", orderID);
        evaluatePresenter.RequestEvaluateList(NetUtils.getMapParamer("ServiceTeamScore", map));
    }

    @Override
    public void showProgress() {
        loadStart();
    }

    @Override
    public void showSubmitProgress() {

    }

    @Override
    public void ResultEvaluateListSuccess(ServiceTeamScoreInfo info) {
        loadSuccess();
        ServiceList.clear();
        ServiceList.addAll(info.getServiceList());
        evaluateActivityAdapter.notifyDataSetChanged();
    }

    @Override
    public void ResultSubEvaluateSuccess(BaseResultInfo info) {

    }

    @Override
    public void ResultNoData() {
        loadNoData();
    }

    @Override
    public void ResultEvaluateListFailure(String failureStr) {
        // The retry button sends the same list request again.
        loadFailure(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetRequest();
            }
        });
    }

    @Override
    public void ResultSubEvaluateFailure(String failureStr) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // No header views are added to this ListView, so the clicked position is the index into
        // ServiceList.
        ServiceTeamScoreInfo.ServiceList serviceList = ServiceList.get(position);
        // Only state 0 opens the dialog, and taps on other rows do nothing; parseInt throws if the
        // state is not numeric text.
        if (Integer.parseInt(serviceList.getState()) == 0) {
            evaluateDialog.setData(serviceList.getUserTrueName(), serviceList.getUserId(), orderID);
            evaluateDialog.show();
        }
    }
}
