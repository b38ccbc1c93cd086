/*
 * Shows the on-site acceptance records of one order in a list. onCreate reads the order ID from
 * the launching intent, binds an adapter to the AcceptanceList field and calls NetRequest. The
 * presenter reports back through the AcceptanceRecordView callbacks, which switch the base page
 * between its loading, loaded, failed and empty states. On failure the retry handler sends the
 * same request again.
 */
package com.sysanex.decorationc.order.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.sysanex.decorationc.MyApplication;
import com.sysanex.decorationc.R;
import com.sysanex.decorationc.base.BaseActivity;
import com.sysanex.decorationc.beans.AcceptanceListInfo;
import com.sysanex.decorationc.net.NetUtils;
import com.sysanex.decorationc.order.AtanceRecordAdapter;
import com.sysanex.decorationc.order.presenter.AcceptanceRecordPresenterImpl;
import com.sysanex.decorationc.order.view.AcceptanceRecordView;
import com.sysanex.decorationc.utils.UtilsToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 现场验收记录
 */
public class AcceptanceRecordActivity extends BaseActivity implements AcceptanceRecordView {
	private ListView listView;
	private AtanceRecordAdapter adapter;
	private AcceptanceRecordPresenterImpl acceptanceRecordPresenter;
	/**
	 * Backing list handed to the adapter. It is refilled in place rather than replaced, so the
	 * adapter keeps seeing the same instance.
	 */
	private List<AcceptanceListInfo.AcceptanceList> AcceptanceList = new ArrayList<AcceptanceListInfo.AcceptanceList>();
	private String orderID = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.acceptancerecordactivity_layout);
		setHeadTitle("现场验收");
		setLeftBack();
		// Needs the launching intent to carry extras; getExtras() returns null otherwise and this
		// call throws.
		orderID = getIntent().getExtras().getString(MyOrderDetailActivity.ORDERID);
		acceptanceRecordPresenter = new AcceptanceRecordPresenterImpl(this);
		listView = (ListView) findViewById(R.id.listView);
		adapter = new AtanceRecordAdapter(this, AcceptanceList);
		listView.setAdapter(adapter);
		NetRequest();
	}

	private void NetRequest() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("customerid", MyApplication.getInstance().getUserInfo().getCustomerID());
		map.put("orderid", orderID);
		acceptanceRecordPresenter.RequestAcceptanceList(NetUtils.getMapParamer("AcceptanceList", map));
	}

	@Override
	public void showProgress() {
		loadStart();
	}

	@Override
	public void ResultAcceptanceListSuccess(AcceptanceListInfo info) {
		loadSuccess();
		// Clearing before adding keeps a retried or repeated load from stacking duplicates. A null
		// list in the result leaves the list empty.
		AcceptanceList.clear();
		if (info.getAcceptanceList() != null) {
			AcceptanceList.addAll(info.getAcceptanceList());
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void ResultAcceptanceListFailure(String failureStr) {
		UtilsToast.getInstance(this).toast(failureStr);
		loadFailure(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NetRequest();
			}
		});
	}

	@Override
	public void showNoData() {
		loadNoData();
	}
}
