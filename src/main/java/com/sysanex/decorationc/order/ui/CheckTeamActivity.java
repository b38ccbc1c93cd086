/*
 * Lists the service team assigned to one order. It reads the order ID, binds an adapter to
 * ServiceList and requests the ServicePersonList action. The CheckTeamView callbacks drive the
 * base page's loading, loaded, failed and empty states, and a failure offers a retry that repeats
 * the request.
 */
package com.sysanex.decorationc.order.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.sysanex.decorationc.MyApplication;
import com.sysanex.decorationc.R;
import com.sysanex.decorationc.base.BaseActivity;
import com.sysanex.decorationc.beans.ServicePersonListInfo;
import com.sysanex.decorationc.net.NetUtils;
import com.sysanex.decorationc.order.CheckTeamAdapter;
import com.sysanex.decorationc.order.presenter.CheckTeamPresenterImpl;
import com.sysanex.decorationc.order.view.CheckTeamView;
import com.sysanex.decorationc.utils.UtilsToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 查看服务团队: 打电话或聊天
 */
public class CheckTeamActivity extends BaseActivity implements CheckTeamView {
	private ListView listView;
	private CheckTeamAdapter adapter;
	private CheckTeamPresenterImpl checkTeamPresenter;
	/**
	 * Shared with the adapter, so results are copied into it in place instead of replacing the
	 * reference.
	 */
	private List<ServicePersonListInfo.ServiceList> ServiceList = new ArrayList<ServicePersonListInfo.ServiceList>();
	private String orderID = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.checkteamactivity_layout);
		setHeadTitle("服务团队");
		setLeftBack();
		// Requires extras on the launching intent, otherwise getExtras() is null and this throws.
		orderID = getIntent().getExtras().getString(MyOrderDetailActivity.ORDERID);
		checkTeamPresenter = new CheckTeamPresenterImpl(this);
		listView = (ListView) findViewById(R.id.listView);
		adapter = new CheckTeamAdapter(this, ServiceList);
		listView.setAdapter(adapter);
		NetRequest();
	}

	private void NetRequest() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("customerid", MyApplication.getInstance().getUserInfo().getCustomerID());
		map.put("orderid", orderID);
		checkTeamPresenter.RequestCheckTeam(NetUtils.getMapParamer("ServicePersonList", map));
	}

	@Override
	public void showProgress() {
		loadStart();
	}

	@Override
	public void ResultTeamListSuccess(ServicePersonListInfo info) {
		loadSuccess();
		// Cleared first so a retry does not duplicate entries. A null list in the result shows an
		// empty list.
		ServiceList.clear();
		if (info.getServiceList() != null) {
			ServiceList.addAll(info.getServiceList());
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void ResultTeamListFailure(String failureStr) {
		UtilsToast.getInstance(this).toast(failureStr);
		loadFailure(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Re-sends the same customer and order request.
				NetRequest();
			}
		});
	}

	@Override
	public void ResultTeamListNoData() {
		loadNoData();
	}
}
