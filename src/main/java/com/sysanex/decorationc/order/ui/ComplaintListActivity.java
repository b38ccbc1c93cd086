/*
 * Shows the complaints filed for one order and lets the user go on to write a new one. onCreate
 * reads the order id from the launching intent and builds the presenter and an adapter over a list
 * this activity owns. onStart asks the presenter for the complaint list with the customer id and
 * order id. The presenter then reports back through the four view callbacks, which switch the base
 * loading states. A success replaces the list contents and redraws.
 */
package com.sysanex.decorationc.order.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.sysanex.decorationc.MyApplication;
import com.sysanex.decorationc.R;
import com.sysanex.decorationc.base.BaseActivity;
import com.sysanex.decorationc.base.ComplainListBean;
import com.sysanex.decorationc.net.NetUtils;
import com.sysanex.decorationc.order.ComplaintListAdapter;
import com.sysanex.decorationc.order.presenter.ComplaintPresenterImpl;
import com.sysanex.decorationc.order.view.ComplaintListView;
import com.sysanex.decorationc.utils.IntentUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ComplaintListActivity extends BaseActivity implements ComplaintListView{
	private ComplaintListAdapter adapter ;
	private ListView wListview ;
	private ComplaintPresenterImpl complaintPresenter ;
	private int CurrentPage = 1 ;//当前页数
	private int pageSize = 20 ;
	private int totalCount ;
	/**
	 * The adapter keeps a reference to this same list object, so it is cleared and refilled in
	 * place and never reassigned.
	 */
	private List<ComplainListBean.ComplainList> ComplainList = new ArrayList<ComplainListBean.ComplainList>() ;
	private HashMap<String,String> map;
	private String orderID = "" ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.complaintactivity_layout);
		setLeftBack();
		setHeadTitle("投诉意见");
		// The launching intent must carry extras with "orderId": getExtras() returns null when an
		// intent has no extras, and this line would then throw.
		orderID = getIntent().getExtras().getString("orderId") ;
		initializeView() ;
		initializeLisenter() ;
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs on first display and again on each return from another activity, such as
		// the complaint editor, so the list is fetched fresh every time.
		GetDataFromNet(true);
	}
	
	private void GetDataFromNet(boolean isFirst) {
		// One map is reused for every request, so clearing it drops the entries from the previous
		// call before the new ones go in.
		map.clear() ;
		map.put("customerid", MyApplication.getInstance().getUserInfo().getCustomerID()) ;
		map.put("orderid", orderID) ;
		complaintPresenter.RequestComplaintList(NetUtils.getMapParamer("ComplainList", map)) ;
	}

	private void initializeView() {
		// The map and presenter have to exist before onStart sends its first request, and onStart
		// always runs after onCreate.
		map = new HashMap<String,String>() ;
		complaintPresenter = new ComplaintPresenterImpl(this) ;
		wListview = (ListView) findViewById(R.id.wlistview) ;
		adapter = new ComplaintListAdapter(this, ComplainList) ;
		wListview.setAdapter(adapter);
	}
	private void initializeLisenter() {
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.complaintlistactivity_menu, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.writeComplain) {
			// The same extras are passed on so the complaint editor gets the same orderId.
			IntentUtils.ToActivity(ComplaintListActivity.this, KeepComplaintActivity.class, getIntent().getExtras());
			return true ;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void showProgress() {
		loadStart();
	}

	@Override
	public void showNoData() {
		loadNoData();
	}

	@Override
	public void ResultComplaintListSuccess(ComplainListBean info) {
		loadSuccess();
		// Each response carries the whole list with no paging, so the old entries are dropped
		// rather than kept and appended to.
		ComplainList.clear() ;
		ComplainList.addAll(info.getComplainList()) ;
		adapter.notifyDataSetChanged() ;
	}

	@Override
	public void ResultComplaintListFailure(String failureStr) {
		loadFailure();
	}
	
}
