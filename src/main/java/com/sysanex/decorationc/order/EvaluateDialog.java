/*
 * Collects a star rating and a written review for one order and submits them through
 * EvaluatePresenterImpl, with this dialog acting as that presenter's EvaluateView. Callers pass
 * the name, user id and order id through setData, which may run before or after the dialog is
 * first shown; onCreate builds the views and the presenter. A button click checks the text and
 * builds an "AddScore" request map. The submit callbacks then show or dismiss the progress dialog
 * and close this dialog on success.
 */
package com.sysanex.decorationc.order;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.sysanex.decorationc.MyApplication;
import com.sysanex.decorationc.R;
import com.sysanex.decorationc.beans.BaseResultInfo;
import com.sysanex.decorationc.beans.ServiceTeamScoreInfo;
import com.sysanex.decorationc.net.NetUtils;
import com.sysanex.decorationc.order.presenter.EvaluatePresenterImpl;
import com.sysanex.decorationc.order.view.EvaluateView;
import com.sysanex.decorationc.utils.StringUtils;
import com.sysanex.decorationc.utils.Utils;
import com.sysanex.decorationc.utils.UtilsToast;

import java.util.HashMap;

public class EvaluateDialog extends Dialog implements View.OnClickListener,EvaluateView {
	private Context mContext;
	private TextView tv_Name;
	private RatingBar ratingBar;
	private EditText et_Text;
	private Button btn_Evaluate;
	private String name, userid,orderid;
	private ProgressDialog progressDialog;
	private EvaluatePresenterImpl evaluatePresenter;

	/**
	 * The context must be an Activity, because initializeView casts it when it builds the progress
	 * dialog.
	 */
	public EvaluateDialog(Context context) {
		super(context, R.style.Theme_Light_Dialog);
		mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.evaluatedialog_layout);
		initializeView();
		initializeLisenter();
	}

	private void initializeView() {
		progressDialog = Utils.ProgressDialog((Activity) mContext, "正在提交。。");
		evaluatePresenter = new EvaluatePresenterImpl(this);
		tv_Name = (TextView) findViewById(R.id.tv_Name);
		ratingBar = (RatingBar) findViewById(R.id.ratingBar);
		et_Text = (EditText) findViewById(R.id.et_Text);
		btn_Evaluate = (Button) findViewById(R.id.btn_Evaluate);
		// Later setData calls update the title and empty the form themselves.
		tv_Name.setText(mContext.getString(R.string.to_evaluate, name));
	}

	private void initializeLisenter() {
		btn_Evaluate.setOnClickListener(this);
	}

	/**
	 * Before onCreate the views are still null, so only the fields are stored, and initializeView
	 * applies the name later.
	 */
	public void setData(String name, String userid,String orderid) {
		this.name = name;
		this.userid = userid;
		this.orderid = orderid;
		if (tv_Name != null) {
			tv_Name.setText(mContext.getString(R.string.to_evaluate, name));
			et_Text.setText("");
			ratingBar.setRating(0);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_Evaluate:
			// Only the text is checked, so a rating of zero stars still passes and is sent as
			// score 0.
			if(StringUtils.isNullOrEmpty(et_Text.getText().toString())){
				UtilsToast.getInstance(mContext).toast("评价内容不能为空");
				break;
			}
			// The score is the star rating times 20, so 3.5 stars gives 70; the int cast drops any
			// fraction.
			HashMap<String, String>map=new HashMap<>();
			// rating stars (0-5) scaled to a 0-100 score
			map.put("score",String.valueOf((int)(ratingBar.getRating()*20)));
			map.put("userid",userid);
			map.put("content",et_Text.getText().toString());
			map.put("orderid",orderid);
			// customerid comes from the user info held by MyApplication, not from setData.
			map.put("customerid",MyApplication.getInstance().getUserInfo().getCustomerID());
			evaluatePresenter.RequestSubEvaluate(NetUtils.getMapParamer("AddScore",map));
			break;
		}
	}

	@Override
	public void showSubmitProgress() {
		progressDialog.show();
	}

	@Override
	public void ResultSubEvaluateSuccess(BaseResultInfo resultInfo) {
		progressDialog.dismiss();
		// Success closes both the progress dialog and this dialog. On failure the dialog stays
		// open with its input, so the user can submit again.
		dismiss();
	}

	@Override
	public void ResultSubEvaluateFailure(String failureStr) {
		progressDialog.dismiss();
		UtilsToast.getInstance(mContext).toast(failureStr);
	}

	/**
	 * These list callbacks belong to EvaluateView but do nothing here, since this dialog only
	 * submits.
	 */
	@Override
	public void showProgress() {

	}

	@Override
	public void ResultEvaluateListSuccess(ServiceTeamScoreInfo teamScoreInfo) {

	}

	@Override
	public void ResultNoData() {

	}

	@Override
	public void ResultEvaluateListFailure(String failureStr) {

	}
}
