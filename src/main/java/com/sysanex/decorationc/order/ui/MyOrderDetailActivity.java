/*
 * Shows one order's details and links to its sub-screens. onCreate reads the order id from the
 * launching intent, binds views, wires listeners and fills a four-item grid. onResume then sends
 * an OrderInfo request through the presenter, which was built with this activity as its view, so
 * the MyOrderDetailView callbacks below receive the result. The success callback caches the
 * detail, the sign state and the hotline number, and later taps forward the order id and sign
 * state to child screens in a Bundle.
 */
package com.sysanex.decorationc.order.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysanex.decorationc.MyApplication;
import com.sysanex.decorationc.R;
import com.sysanex.decorationc.base.BaseActivity;
import com.sysanex.decorationc.beans.MyOrderDetailInfo;
import com.sysanex.decorationc.net.NetUtils;
import com.sysanex.decorationc.order.AuthorityAdapter;
import com.sysanex.decorationc.order.presenter.MyOrderDetailPresenterImpl;
import com.sysanex.decorationc.order.view.MyOrderDetailView;
import com.sysanex.decorationc.utils.IntentUtils;
import com.sysanex.decorationc.utils.StringUtils;
import com.sysanex.decorationc.utils.UtilsToast;
import com.sysanex.decorationc.widget.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的订单详情页面
 */
public class MyOrderDetailActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, MyOrderDetailView {
	/**
	 * Bundle keys shared with the child screens; OdFollowUpActivity reads the order id back under
	 * ORDERID.
	 */
	public static final String ORDERID = "orderId";
	public static final String SIGNSTATE = "SignState";
	/** 详细订单列表项 */
	private MyGridView mgv_Authority;
	/** 订单详情实体类 */
	private MyOrderDetailInfo myorderdetailinfo;
	private String orderID = "";
	/**
	 * Stays empty until a detail response arrives, so a tap before then forwards an empty sign
	 * state.
	 */
	private String SignState = "";
	/** 客供热线 */
	private String ComplaintMobile;
	/** 请求详细订单结果presenter实现类 */
	private MyOrderDetailPresenterImpl myOrderDetailPresenter;

	private TextView tv_from;

	private TextView tv_state;

	private TextView tv_address;

	private TextView tv_money;
	/** 跟进记录 */
	private RelativeLayout rl_Genjin;
	/** 查看团队 */
	private RelativeLayout rl_toTeam;
	/** 现场验收 */
	private RelativeLayout rl_toYanshou;
	/** 公司投诉 */
	private LinearLayout ll_tousu;
	/** 客供热线 */
	private ImageView iv_Complain;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setView(R.layout.myorderfragment_layout);// 布局

		setHeadTitle("我的订单");
		setLeftBack();
		// Requires the launching intent to carry extras with ORDERID; the id is reused by every
		// request and every forwarded Bundle.
		orderID = getIntent().getExtras().getString(ORDERID);

		initializeView();
		initializeLisenter();
		initializeData();

	}

	@Override
	protected void onResume() {
		
		super.onResume();
		// Runs on every return to the foreground, so the detail is fetched again after a child
		// screen closes, not only once; the presenter already exists because onCreate runs
		// initializeView first.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("customerid", MyApplication.getInstance().getUserInfo().getCustomerID());
		map.put("orderid", orderID);
		myOrderDetailPresenter.RequestMyOrderDetail(NetUtils.getMapParamer("OrderInfo", map));
	}

	/**
	 * 初始化
	 * 
	 */
	private void initializeView() {
		// The presenter gets this activity as its view, so results come back through the callbacks
		// below.
		myOrderDetailPresenter = new MyOrderDetailPresenterImpl(this);
		tv_from = (TextView) findViewById(R.id.tv_from);
		tv_state = (TextView) findViewById(R.id.tv_state);
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_money = (TextView) findViewById(R.id.tv_money);
		iv_Complain = (ImageView) findViewById(R.id.iv_Complain);
		mgv_Authority = (MyGridView) findViewById(R.id.mgv_Authority);
		rl_Genjin = (RelativeLayout) findViewById(R.id.rl_Genjin);
		rl_toTeam = (RelativeLayout) findViewById(R.id.rl_toTeam);
		rl_toYanshou = (RelativeLayout) findViewById(R.id.rl_toYanshou);
		ll_tousu = (LinearLayout) findViewById(R.id.ll_tousu);

	}

	/**
	 * 初始化设置监听器
	 * 
	 */
	private void initializeLisenter() {
		mgv_Authority.setOnItemClickListener(this);
		rl_Genjin.setOnClickListener(this);
		rl_toTeam.setOnClickListener(this);
		rl_toYanshou.setOnClickListener(this);
		iv_Complain.setOnClickListener(this);
	}

	/**
	 * 初始化数据
	 * 
	 */
	private void initializeData() {
		// The order of entries fixes the grid positions: 0 diary, 1 complaint, 2 evaluate, 3
		// acceptance, which the switch in onItemClick relies on.
		ArrayList<Text> list = new ArrayList<Text>();
		Text diary = new Text(R.drawable.c_d_zxrj,"装修日记");
		Text complaint = new Text(R.drawable.c_d_tsjy,"投诉意见");
		Text evaluate = new Text(R.drawable.c_d_pj,"评价");
		Text acceptance = new Text(R.drawable.c_d_qrys,"确认验收");

		list.add(diary);
		list.add(complaint);
		list.add(evaluate);
		list.add(acceptance);

		mgv_Authority.setAdapter(new AuthorityAdapter(this,list));
	}

	@Override
	public void onClick(View v) {
		// Every target receives the same Bundle holding the order id and the current sign state.
		Bundle bundle = new Bundle();
		bundle.putString(ORDERID, orderID);
		bundle.putString(SIGNSTATE, SignState);
		switch (v.getId()) {

		case R.id.rl_Genjin:// 点击跟进记录
			IntentUtils.ToActivity(MyOrderDetailActivity.this,
					OdFollowUpActivity.class,bundle);		
			break;
		case R.id.rl_toTeam:// 点击查看团队
			IntentUtils.ToActivity(MyOrderDetailActivity.this,
					CheckTeamActivity.class,bundle);
			break;
		case R.id.rl_toYanshou:// 点击现场验收
			IntentUtils.ToActivity(MyOrderDetailActivity.this,
					AcceptanceRecordActivity.class,bundle);
			break;
		case R.id.iv_Complain:// 客供热线
			// Dials the hotline number cached by the last successful detail response.
			IntentUtils.CallPone(MyOrderDetailActivity.this, ComplaintMobile);
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle bundle = new Bundle();
		bundle.putString(ORDERID, orderID);
		bundle.putString(SIGNSTATE, SignState);
		// Positions follow the list order built in initializeData.
		switch (position) {
		case 0:
			IntentUtils.ToActivity(MyOrderDetailActivity.this, DcrDiaryListActivity.class, bundle);

			break;
		case 1:
			IntentUtils.ToActivity(MyOrderDetailActivity.this, ComplaintListActivity.class, bundle);
			break;
		case 2:
			IntentUtils.ToActivity(MyOrderDetailActivity.this, EvaluateActivity.class, bundle);
			break;
		// Before the first response myorderdetailinfo is null, so this tile shows the toast
		// instead of opening the screen.
		case 3:
			// 仅验收状态为0时可进入确认验收
			if (myorderdetailinfo != null && Integer.parseInt(myorderdetailinfo.getAcceptanceState()) == 0) {
				IntentUtils.ToActivity(MyOrderDetailActivity.this, CfAcceptanceActivity.class, bundle);
			} else {
				UtilsToast.getInstance(this).toast("暂无验收节点");
			}
			break;
		}
	}

	@Override
	public void showProgress() {
		// Switches the base activity into its loading state.
		loadStart();
		
	}

	@Override
	public void ResultMyOrderDetailSuccess(MyOrderDetailInfo info) {
		loadSuccess();
		// Kept so the acceptance tile can check the acceptance state later.
		myorderdetailinfo = info;
		// Cached for the Bundles built in onClick and onItemClick.
		SignState = info.getSignState();
		tv_from.setText(info.getOrderID());
		tv_state.setText(info.getProcessName());
		// Null parts become empty strings joined by one space; for example, estate "Garden" with
		// no address gives "Garden ".
		String address = (info.getEstateName() == null ? "" : info.getEstateName()) + " " + (info.getAddress() == null ? "" : info.getAddress());
		tv_address.setText(StringUtils.isNullOrEmpty(address) ? "楼盘暂无" : address);
		// The amount is passed as the format argument of the R.string.yuan resource.
		tv_money.setText(getResources().getString(R.string.yuan, info.getAmount()));
		ComplaintMobile = info.getComplaintMobile();
		// The complaint section is hidden when no hotline number came back and shown again when
		// one does.
		if (StringUtils.isNullOrEmpty(info.getComplaintMobile())) {
			ll_tousu.setVisibility(View.GONE);
		} else {
			ll_tousu.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void ResultMyOrderDetailFailure(String failureStr) {
		// Earlier fields keep their values; only the load state changes and a toast appears.
		loadFailure();
		UtilsToast.getInstance(this).toast(failureStr);
	}
	
	/**
	 * Pairs an icon resource id with a label; one pair is handed to AuthorityAdapter for each grid
	 * cell.
	 */
	public class Text{
		public Text(int id, String name) {
			super();
			this.id = id;
			this.name = name;
		}
		public int id;
		public String name;
		
	}
}
