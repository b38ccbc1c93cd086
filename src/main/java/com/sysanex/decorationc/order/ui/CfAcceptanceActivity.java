/*
 * Lets the customer confirm a pending acceptance of an order. onCreate binds the views and fetches
 * the acceptance detail. The success callback stores it in acceptanceInfo, fills the text fields
 * and shows any images in a grid; only after that does the submit button send a confirmation
 * carrying its acceptance ID. Loading uses the base page states with a retry on failure.
 * Submission uses a separate progress dialog and closes the screen on success.
 */
package com.sysanex.decorationc.order.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.sysanex.decorationc.MyApplication;
import com.sysanex.decorationc.R;
import com.sysanex.decorationc.base.BaseActivity;
import com.sysanex.decorationc.base.BaseGvAdapter;
import com.sysanex.decorationc.beans.BaseResultInfo;
import com.sysanex.decorationc.beans.OrderAcceptanceInfo;
import com.sysanex.decorationc.net.NetUtils;
import com.sysanex.decorationc.order.presenter.CfAcceptancePresenterImpl;
import com.sysanex.decorationc.order.view.CfAcceptanceView;
import com.sysanex.decorationc.photopicker.entity.ImagesPlugin;
import com.sysanex.decorationc.utils.IntentUtils;
import com.sysanex.decorationc.utils.StringUtils;
import com.sysanex.decorationc.utils.Utils;
import com.sysanex.decorationc.utils.UtilsToast;
import com.sysanex.decorationc.widget.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 确认验收: 先取待确认的验收节点, 再提交确认
 */
public class CfAcceptanceActivity extends BaseActivity implements CfAcceptanceView, View.OnClickListener {
	private TextView tv_phase, tv_name, tv_Stime, tv_content;
	private MyGridView gv_show;
	private Button btn_submit;
	private CfAcceptancePresenterImpl cfAcceptancePresenter;
	private android.app.ProgressDialog progressDialog;
	/**
	 * Image URLs for the grid and the full-screen viewer. The field is replaced when a detail with
	 * images arrives.
	 */
	private ArrayList<String> photoPaths = new ArrayList<String>();
	private ArrayList<ImagesPlugin> imgListLocation = new ArrayList<ImagesPlugin>();
	/**
	 * Stays null until the detail loads, which keeps the submit button inert before then.
	 */
	private OrderAcceptanceInfo acceptanceInfo;
	private String orderID = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.cfacceptanceactivity_layout);
		setHeadTitle("确认验收");
		setLeftBack();
		// Requires extras on the launching intent, otherwise getExtras() is null and this throws.
		orderID = getIntent().getExtras().getString(MyOrderDetailActivity.ORDERID);
		initializeView();
		NetRequest();
	}

	private void initializeView() {
		cfAcceptancePresenter = new CfAcceptancePresenterImpl(this);
		tv_phase = (TextView) findViewById(R.id.tv_phase);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_Stime = (TextView) findViewById(R.id.tv_Stime);
		tv_content = (TextView) findViewById(R.id.tv_content);
		gv_show = (MyGridView) findViewById(R.id.gv_show);
		btn_submit = (Button) findViewById(R.id.btn_submit);
		progressDialog = Utils.ProgressDialog(this, "正在提交。。");
		btn_submit.setOnClickListener(this);
		gv_show.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The listener reads photoPaths at tap time, so it sees the list assigned by the
				// latest detail load. The position indexes that list.
				IntentUtils.ToImagesDetailActivity(CfAcceptanceActivity.this, parent, photoPaths, imgListLocation, position, R.id.iv_photo);
			}
		});
	}

	private void NetRequest() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("customerid", MyApplication.getInstance().getUserInfo().getCustomerID());
		map.put("orderid", orderID);
		cfAcceptancePresenter.RequestCfAcceptanceDetail(NetUtils.getMapParamer("OrderAcceptanceInfo", map));
	}

	@Override
	public void onClick(View v) {
		// Clicks before a successful detail load are ignored, because there is no acceptance ID to
		// send yet.
		if (v.getId() == R.id.btn_submit && acceptanceInfo != null) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("customerid", MyApplication.getInstance().getUserInfo().getCustomerID());
			map.put("orderid", orderID);
			map.put("acceptanceid", acceptanceInfo.getAcceptanceID());
			cfAcceptancePresenter.RequestSubmit(NetUtils.getMapParamer("ConfirmAcceptance", map));
		}
	}

	@Override
	public void showProgress() {
		loadStart();
	}

	@Override
	public void ResultCfAcceptanceDetailSuccess(OrderAcceptanceInfo info) {
		loadSuccess();
		acceptanceInfo = info;
		tv_phase.setText(info.getAcceptanceStageName());
		tv_name.setText(info.getUserTrueName());
		// Formats the creation time into the yanshou_time string resource.
		tv_Stime.setText(getString(R.string.yanshou_time, info.getCreateTime()));
		tv_content.setText(info.getContent());
		// With no image URL, the old photoPaths is kept but the grid is hidden, so no tap can
		// reach it.
		if (!StringUtils.isNullOrEmpty(info.getImageUrl())) {
			photoPaths = StringUtils.getListStr(info.getImageUrl());
			gv_show.setVisibility(View.VISIBLE);
			gv_show.setAdapter(new BaseGvAdapter(this, photoPaths));
		} else {
			gv_show.setVisibility(View.GONE);
		}
	}

	@Override
	public void ResultCfAcceptanceDetailNoData() {
		loadNoData();
	}

	@Override
	public void ResultCfAcceptanceDetailFailure(String failureStr) {
		UtilsToast.getInstance(this).toast(failureStr);
		loadFailure(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NetRequest();
			}
		});
	}

	@Override
	public void ShowSubmitProgress() {
		progressDialog.show();
	}

	@Override
	public void ResultSubmitSuccess(BaseResultInfo info) {
		// Dismiss first so the dialog does not outlive the activity, then close the screen.
		progressDialog.dismiss();
		UtilsToast.getInstance(this).toast("确认验收成功");
		finish();
	}

	@Override
	public void ResultSubmitFailure(String failureStr) {
		// The screen stays open on failure so the user can press submit again.
		progressDialog.dismiss();
		UtilsToast.getInstance(this).toast(failureStr);
	}
}
