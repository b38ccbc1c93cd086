/*
 * Shows the signed-in customer's orders, 20 per page, in a pull-to-refresh list. onCreate asks for
 * page 1 as a first load (-100), pulling down asks for page 1 again (100), and reaching the end
 * asks for the next page (200) until the list holds the server's total. The presenter calls back
 * with the same loadWay code, so each result or failure ends the right spinner. The page counter,
 * the server total and the order list are shared by every path, and the list is the one the
 * adapter displays.
 */
package com.sysanex.decorationc.order.ui;

import android.os.Bundle;
import android.view.View;

import com.sysanex.decorationc.MyApplication;
import com.sysanex.decorationc.R;
import com.sysanex.decorationc.base.BaseActivity;
import com.sysanex.decorationc.beans.CustomerOrderListInfo;
import com.sysanex.decorationc.net.NetUtils;
import com.sysanex.decorationc.order.MyOrderAdapter;
import com.sysanex.decorationc.order.presenter.MyOrderPresenterImpl;
import com.sysanex.decorationc.order.view.MyOrderView;
import com.sysanex.decorationc.utils.UtilsToast;
import com.sysanex.decorationc.widget.pulltolistview.WListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的订单列表. loadWay: -100 首次加载, 100 下拉刷新, 200 上拉加载.
 */
public class MyOrderActivity extends BaseActivity implements MyOrderView, WListView.OnLoadMoreListener {
	private WListView wListview;
	private MyOrderAdapter adapter;
	private MyOrderPresenterImpl myOrderPresenter;
	/**
	 * The adapter holds this same list object, so it is only cleared and refilled in place,
	 * followed by notifyDataSetChanged; assigning a new list would leave the adapter showing the
	 * old one.
	 */
	private List<CustomerOrderListInfo.OrderList> OrderList = new ArrayList<CustomerOrderListInfo.OrderList>();
	/**
	 * Page number to send with the next request: set to 1 before a fresh load and moved on by one
	 * after each successful reply.
	 */
	private int page = 1;
	private int pagesize = 20;
	/**
	 * Order count from the last successful reply; it stays 0 until the first reply arrives.
	 */
	private int totalCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.myorderactivity_layout);
		setHeadTitle("我的订单");
		setLeftBack();
		initializeView();
		page = 1;
		GetDataFromNet(-100);
	}

	private void initializeView() {
		myOrderPresenter = new MyOrderPresenterImpl(this);
		wListview = (WListView) findViewById(R.id.wlistview);
		adapter = new MyOrderAdapter(this, OrderList);
		wListview.setAdapter(adapter);
		wListview.setPullRefreshEnable(true);
		wListview.setCanLoadMore(true);
		wListview.setOnLoadMoreListener(this);
	}

	private void GetDataFromNet(int loadWay) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("customerid", MyApplication.getInstance().getUserInfo().getCustomerID());
		map.put("page", String.valueOf(page));
		map.put("pagesize", String.valueOf(pagesize));
		myOrderPresenter.RequestMyOrderList(loadWay, NetUtils.getMapParamer("CustomerOrderList", map));
	}

	@Override
	public void onRefresh() {
		page = 1;
		GetDataFromNet(100);
	}

	@Override
	public void onLoadMore() {
		// Example: with a total of 45, after two pages the list holds 40 < 45, so page 3 is
		// requested. Once it holds 45 the toast shows instead, and onLoadMoreComplete closes the
		// footer.
		if (OrderList.size() >= totalCount) {
			UtilsToast.getInstance(this).toast("暂无更多数据");
			wListview.onLoadMoreComplete();
		} else {
			GetDataFromNet(200);
		}
	}

	@Override
	public void showProgress(int loadWay) {
		if (loadWay == -100) {
			loadStart();
		}
	}

	@Override
	public void ResultMyOrderListSuccess(int loadWay, CustomerOrderListInfo info) {
		// getCount is parsed first, so a non-numeric count throws NumberFormatException before any
		// spinner is stopped or the list is touched.
		totalCount = Integer.parseInt(info.getCount());
		if (loadWay == 100) {
			wListview.stopRefresh();
			OrderList.clear();
		} else if (loadWay == 200) {
			wListview.onLoadMoreComplete();
		} else if (loadWay == -100) {
			OrderList.clear();
			loadSuccess();
		}
		// The page advances on every successful load. After a refresh has loaded page 1, the next
		// load-more asks for page 2.
		page++;
		OrderList.addAll(info.getOrderList());
		adapter.notifyDataSetChanged();
	}

	@Override
	public void ResultMyOrderListFailure(int loadWay, String failureStr) {
		UtilsToast.getInstance(this).toast(failureStr);
		if (loadWay == 100) {
			// Example: with 40 rows kept, 40 / 20 + 1 gives page 3; with 45 rows, 45 / 20 + 1 also
			// gives 3, so the partly loaded third page is requested again.
			wListview.stopRefresh();
			// 刷新失败保留旧列表, 页码回到旧列表之后
			page = OrderList.size() / pagesize + 1;
		} else if (loadWay == 200) {
			// The page is not advanced on failure, so the next load-more asks for the same page
			// again.
			wListview.onLoadMoreFailure();
		} else if (loadWay == -100) {
			loadFailure(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A retry after a failed first load starts again from page 1.
					page = 1;
					GetDataFromNet(-100);
				}
			});
		}
	}

	@Override
	public void showNoData() {
		// 无 loadWay: 刷新/加载的状态一并收起, 列表清空
		wListview.stopRefresh();
		wListview.onLoadMoreComplete();
		OrderList.clear();
		adapter.notifyDataSetChanged();
		loadNoData();
	}
}
