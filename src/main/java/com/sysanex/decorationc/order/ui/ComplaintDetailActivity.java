/*
 * Shows one complaint of an order and lets the customer send a reply. The screen lists the
 * complaint's type, time, content, status, images and the history of answers. The complaint and
 * order IDs come from the intent and are sent with both the detail request and the ConfirmComplain
 * submission. A successful submission clears the input and reloads the detail, which rebuilds the
 * answer list from scratch. Loading uses the base page states with retry, while submission uses
 * its own progress dialog.
 */
package com.sysanex.decorationc.order.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysanex.decorationc.MyApplication;
import com.sysanex.decorationc.R;
import com.sysanex.decorationc.base.BaseActivity;
import com.sysanex.decorationc.base.BaseGvAdapter;
import com.sysanex.decorationc.beans.BaseResultInfo;
import com.sysanex.decorationc.beans.ComplainInfo;
import com.sysanex.decorationc.net.NetUtils;
import com.sysanex.decorationc.order.presenter.ComplaintDetailPresenterImpl;
import com.sysanex.decorationc.order.view.ComplaintDetailView;
import com.sysanex.decorationc.photopicker.entity.ImagesPlugin;
import com.sysanex.decorationc.utils.IntentUtils;
import com.sysanex.decorationc.utils.StringUtils;
import com.sysanex.decorationc.utils.Utils;
import com.sysanex.decorationc.utils.UtilsToast;
import com.sysanex.decorationc.widget.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 投诉详情: 投诉内容, 图片, 处理记录; 客户确认处理结果
 */
public class ComplaintDetailActivity extends BaseActivity implements ComplaintDetailView, View.OnClickListener {
	private TextView tv_type, tv_time, tv_content, tv_dealState;
	private MyGridView mgv_photo;
	private LinearLayout ll_answer;
	private EditText et_content;
	private Button btn_submit;
	private ComplaintDetailPresenterImpl complaintDetailPresenter;
	private android.app.ProgressDialog progressDialog;
	private ArrayList<String> photoPaths = new ArrayList<String>();
	private ArrayList<ImagesPlugin> imgListLocation = new ArrayList<ImagesPlugin>();
	/** 投诉列表传来的 key 为 "OrderID" / "ComplainID" */
	private String orderID = "";
	/**
	 * Both IDs stay fixed for the life of the screen and key every request it makes.
	 */
	private String complainID = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.complaintdetailactivity_layout);
		setHeadTitle("投诉详情");
		setLeftBack();
		// These keys differ from the ORDERID constant used by the order screens. The extras must
		// be present, or getExtras() is null and this throws.
		orderID = getIntent().getExtras().getString("OrderID");
		complainID = getIntent().getExtras().getString("ComplainID");
		initializeView();
		NetRequest();
	}

	private void initializeView() {
		complaintDetailPresenter = new ComplaintDetailPresenterImpl(this);
		tv_type = (TextView) findViewById(R.id.tv_type);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_content = (TextView) findViewById(R.id.tv_content);
		tv_dealState = (TextView) findViewById(R.id.tv_dealState);
		mgv_photo = (MyGridView) findViewById(R.id.mgv_photo);
		ll_answer = (LinearLayout) findViewById(R.id.ll_answer);
		et_content = (EditText) findViewById(R.id.et_content);
		btn_submit = (Button) findViewById(R.id.btn_submit);
		progressDialog = Utils.ProgressDialog(this, "正在提交。。");
		btn_submit.setOnClickListener(this);
		mgv_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Reads the photoPaths field at tap time, so it follows the list from the latest
				// load.
				IntentUtils.ToImagesDetailActivity(ComplaintDetailActivity.this, parent, photoPaths, imgListLocation, position, R.id.iv_photo);
			}
		});
	}

	private void NetRequest() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("customerid", MyApplication.getInstance().getUserInfo().getCustomerID());
		map.put("orderid", orderID);
		map.put("complainid", complainID);
		complaintDetailPresenter.RequestComplaintDetail(NetUtils.getMapParamer("ComplainInfo", map));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_submit) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("customerid", MyApplication.getInstance().getUserInfo().getCustomerID());
			map.put("orderid", orderID);
			map.put("complainid", complainID);
			// The reply text goes out with the same order and complaint IDs used to load the
			// detail.
			map.put("content", et_content.getText().toString());
			complaintDetailPresenter.RequestSubmit(NetUtils.getMapParamer("ConfirmComplain", map));
		}
	}

	@Override
	public void showProgress() {
		loadStart();
	}

	@Override
	public void ResultComplaintDetailSuccess(ComplainInfo info) {
		loadSuccess();
		tv_type.setText(info.getComplainTypeName());
		tv_time.setText(info.getCreateTime());
		tv_content.setText(info.getContent());
		tv_dealState.setText(info.getComplainStatusName());
		// A null or empty image string becomes an empty list, so the check below hides the grid
		// instead of showing empty cells.
		photoPaths = StringUtils.isNullOrEmpty(info.getComplainImageUrl()) ? new ArrayList<String>() : StringUtils.getListStr(info.getComplainImageUrl());
		if (photoPaths.size() > 0) {
			mgv_photo.setVisibility(View.VISIBLE);
			mgv_photo.setAdapter(new BaseGvAdapter(this, photoPaths));
		} else {
			mgv_photo.setVisibility(View.GONE);
		}
		// Removes the rows of any earlier load first. Without this, each reload after a reply
		// would append the whole history again.
		ll_answer.removeAllViews();
		if (info.getAnswerList() != null) {
			for (ComplainInfo.AnswerList answer : info.getAnswerList()) {
				// Inflated with the container as parent but not attached, so its layout params
				// come from ll_answer and the addView below attaches it once.
				View item = LayoutInflater.from(this).inflate(R.layout.complaintansweritem_layout, ll_answer, false);
				((TextView) item.findViewById(R.id.tv_status)).setText(answer.getStatusName());
				((TextView) item.findViewById(R.id.tv_time)).setText(answer.getCreateTime());
				((TextView) item.findViewById(R.id.tv_content)).setText(answer.getContent());
				ll_answer.addView(item);
			}
		}
	}

	@Override
	public void ResultComplaintDetailNoData() {
		loadNoData();
	}

	@Override
	public void ResultComplaintDetailFailure(String failureStr) {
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
		progressDialog.dismiss();
		UtilsToast.getInstance(this).toast("提交成功");
		// Clears the reply box and reloads, which brings the new answer into the rebuilt history.
		et_content.setText("");
		NetRequest();
	}

	@Override
	public void ResultSubmitFailure(String failureStr) {
		// On failure the typed text is kept for another try.
		progressDialog.dismiss();
		UtilsToast.getInstance(this).toast(failureStr);
	}
}
