/*
 * Drives one screen that either resets a password (type 1) or registers an account (type 0),
 * chosen by the "type" intent extra read in onCreate. Clicks build parameter maps and pass them
 * through ResetPresenterImpl, whose results return through the ResetView callbacks. A Handler
 * enables and disables the get-code button, and both the phone watcher and the 60-second CodeTimer
 * post to it. The chosen city is shared state set by the location callback or an EventBus event,
 * and only the register submit reads it.
 */
package com.sysanex.decorationc.resetpw.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.City;

import com.sysanex.decorationc.R;
import com.sysanex.decorationc.base.BaseActivity;
import com.sysanex.decorationc.beans.BaseResultInfo;
import com.sysanex.decorationc.beans.CityItem;
import com.sysanex.decorationc.beans.EventInfo;
import com.sysanex.decorationc.beans.LocationInfo;
import com.sysanex.decorationc.net.NetUtils;
import com.sysanex.decorationc.resetpw.presenter.ResetPresenterImpl;
import com.sysanex.decorationc.resetpw.view.ResetView;
import com.sysanex.decorationc.selectcity.ui.SelectCityActivity;
import com.sysanex.decorationc.service.LocationService;
import com.sysanex.decorationc.utils.ConstantValues;
import com.sysanex.decorationc.utils.IntentUtils;
import com.sysanex.decorationc.utils.StringUtils;
import com.sysanex.decorationc.utils.Utils;
import com.sysanex.decorationc.utils.UtilsToast;

import de.greenrobot.event.EventBus;

import helper.AllItemInfoDaoHelper;

import java.util.HashMap;

public class ResetPwActivity extends BaseActivity implements View.OnClickListener,
		ResetView {
	private EditText et_phone;

	private EditText et_newpw;

	private EditText et_authcode;

	private TextView tv_showcode;

	private RelativeLayout rl_City;

	private TextView tv_showCity;

	private Button btn_submit;

	/**
	 * 1 means password reset and 0 means registration; any other value leaves the title unset, the
	 * city row at its layout default and every request branch skipped.
	 */
	private int type;

	/**
	 * -100 marks that no city has been picked yet; register submit refuses to send while it holds
	 * this value.
	 */
	private String CityId = "-100";

	/**
	 * True while an auth-code request is in flight, so repeated taps send nothing; both auth-code
	 * result callbacks clear it.
	 */
	private boolean isClick;

	private CodeTimer codeTimer;

	private ProgressDialog progressDialog;

	private ResetPresenterImpl resetpresenterimpl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.resetpwactivity_layout);
		setLeftBack();
		loadSuccess();
		// The launching intent must carry extras, and a missing "type" key reads as 0, the
		// register mode.
		type = getIntent().getExtras().getInt("type");
		if (type == 1) {
			setHeadTitle(getResources().getString(R.string.login_tv_reset));
		} else if (type == 0) {
			setHeadTitle(getResources().getString(R.string.login_tv_register));
		}
		initializeView();
		initializeLisenter();
		// Registered here and unregistered in onDestroy, so onEventMainThread receives city
		// selections for this activity's lifetime.
		EventBus.getDefault().register(this);
		LocaLisenter(new LocationService.BLocationListener() {

			@Override
			public void locationSuccess(LocationInfo locationInfo) {
				// Maps the located city name to a served city; null means it is not served, so
				// CityId keeps its previous value and the user is asked to pick one. This also
				// runs in reset mode, where CityId is never sent.
				City city = AllItemInfoDaoHelper.getInstance().GetLocalCity(
						locationInfo.getCity());
				if (city == null) {
					UtilsToast.getInstance(ResetPwActivity.this).toast(
							"当前定位城市不在服务城市，请手动选择");
				} else {
					tv_showCity.setText(city.getName());
					CityId = city.getID();
				}
			}

			@Override
			public void locationError() {
			}
		});
	}

	/**
	 * Message showcodedark disables the get-code button and showcodebright enables it. Both the
	 * phone watcher and the countdown send these.
	 */
	Handler handle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case ConstantValues.showcodedark:
				tv_showcode.setBackgroundResource(R.drawable.bg_getauthcode_dark);
				tv_showcode.setEnabled(false);
				tv_showcode.setClickable(false);
				break;
			case ConstantValues.showcodebright:
				tv_showcode.setBackgroundResource(R.drawable.btn_selector);
				tv_showcode.setEnabled(true);
				tv_showcode.setClickable(true);
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initializeView() {
		// 60 000 ms in total with a 1 000 ms tick, so the label counts down about once a second.
		codeTimer = new CodeTimer(60 * 1000, 1000);
		progressDialog = Utils.ProgressDialog(this, "正在提交。。。");
		resetpresenterimpl = new ResetPresenterImpl(this);
		et_phone = (EditText) findViewById(R.id.et_phone);
		et_newpw = (EditText) findViewById(R.id.et_newpw);
		et_authcode = (EditText) findViewById(R.id.et_authcode);
		tv_showcode = (TextView) findViewById(R.id.tv_showcode);
		rl_City = (RelativeLayout) findViewById(R.id.rl_City);
		tv_showCity = (TextView) findViewById(R.id.tv_showCity);
		btn_submit = (Button) findViewById(R.id.btn_submit);

		if (type == 1) {// 重置密码
			rl_City.setVisibility(View.GONE);
		} else if (type == 0) {// 注册
			rl_City.setVisibility(View.VISIBLE);
		}

	}

	private void initializeLisenter() {
		tv_showcode.setOnClickListener(this);
		rl_City.setOnClickListener(this);
		btn_submit.setOnClickListener(this);
		et_phone.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String phonestr = s.toString();
				// A valid number lights the button and anything else, including an empty field,
				// greys it; this runs on every edit, even mid-countdown.
				if (!StringUtils.isNullOrEmpty(phonestr)
						&& StringUtils.validatePhoneNumber(phonestr)) {
					handle.sendEmptyMessage(ConstantValues.showcodebright);
				} else {
					handle.sendEmptyMessage(ConstantValues.showcodedark);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_showcode:
			if (!isClick) {
				isClick = true;
				// Both modes send only the phone number; they differ in the action name passed to
				// NetUtils.getMapParamer.
				if (type == 1) {// 重置密码
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("mobile", et_phone.getText().toString());
					resetpresenterimpl.RequestAuthCode(NetUtils.getMapParamer(
							"ResetPwdApply", map));
				} else if (type == 0) {// 注册
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("mobile", et_phone.getText().toString());
					resetpresenterimpl.RequestAuthCode(NetUtils.getMapParamer(
							"SendVerificationCode", map));
				}
			}
			break;

		case R.id.rl_City:
			IntentUtils.ToActivity(this, SelectCityActivity.class);
			break;

		case R.id.btn_submit:
			// Fields are checked in the order phone, code, password, and only the first empty one
			// is reported; the city check follows, in register mode only.
			if (StringUtils.isNullOrEmpty(et_phone.getText().toString())) {
				UtilsToast.getInstance(this).toast("请输入手机号");
			} else if (StringUtils.isNullOrEmpty(et_authcode.getText()
					.toString())) {
				UtilsToast.getInstance(this).toast("请输入验证码");
			} else if (StringUtils
					.isNullOrEmpty(et_newpw.getText().toString())) {
				UtilsToast.getInstance(this).toast("请输入密码");
			} else {
				// Reset and register use different key names for the same inputs, and only
				// register adds CityId.
				if (type == 1) {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("Mobile", et_phone.getText().toString());
					map.put("ValidateCode", et_authcode.getText().toString());
					map.put("NewPassword", et_newpw.getText().toString());
					resetpresenterimpl.RequestResetPw(NetUtils.getMapParamer(
							"ResetPwdExecute", map));
				} else if (type == 0) {
					if ("-100".equals(CityId)) {
						UtilsToast.getInstance(this).toast("请选择城市");
					} else {
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("Mobile", et_phone.getText().toString());
						map.put("RegisterCode", et_authcode.getText()
								.toString());
						map.put("Password", et_newpw.getText().toString());
						map.put("CityId", CityId);
						resetpresenterimpl.RequestResetPw(NetUtils
								.getMapParamer("RegisterCustomer", map));
					}
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void ResultauthCodeSuccess(BaseResultInfo info) {
		UtilsToast.getInstance(this).toast("验证码发送成功");
		// Starts the 60-second countdown, whose ticks keep the button disabled until onFinish.
		codeTimer.start();
		isClick = false;
	}

	@Override
	public void ResultauthCodeFailure(String failureStr) {
		UtilsToast.getInstance(this).toast(failureStr);
		isClick = false;
	}

	/**
	 * Reached through the presenter's onResetPwStart; both reset result callbacks dismiss this
	 * dialog.
	 */
	@Override
	public void showProgress() {
		progressDialog.show();
	}

	@Override
	public void ResultResetSuccess(BaseResultInfo info) {
		progressDialog.dismiss();
		finish();
		if (type == 0) {
			UtilsToast.getInstance(this).toast("注册成功");
		} else if (type == 1) {
			UtilsToast.getInstance(this).toast("重置密码成功");
		}

	}

	@Override
	public void ResultResetFailure(String failureStr) {
		progressDialog.dismiss();
		UtilsToast.getInstance(this).toast(failureStr);
	}

	private class CodeTimer extends CountDownTimer {

		public CodeTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			tv_showcode.setBackgroundResource(R.drawable.bg_getauthcode_dark);
			// Sending showcodedark on every tick keeps the button disabled even if the phone watcher
			// re-enabled it during the countdown.
			handle.sendEmptyMessage(ConstantValues.showcodedark);
			// Integer division floors the seconds: 59 500 ms left shows as 59.
			tv_showcode.setText(millisUntilFinished / 1000 + "秒");
		}

		@Override
		public void onFinish() {
			// Re-enables the button without rechecking the phone number, and restores its original
			// label.
			handle.sendEmptyMessage(ConstantValues.showcodebright);
			tv_showcode.setText(R.string.reset_tv_showcode);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// Cancelling stops further ticks from touching the views of a destroyed activity.
		codeTimer.cancel();
		codeTimer = null;
	}

	/**
	 * EventBus delivers this on the main thread because of its method name. An EventInfo keyed
	 * selectCity must carry a CityItem, and it overrides any city set by location.
	 */
	public void onEventMainThread(EventInfo event) {
		if ("selectCity".equals(event.getKey())) {
			CityItem item = (CityItem) event.getObj();
			CityId = item.getCityid();
			tv_showCity.setText(item.getNickName());
		}
	}
}
