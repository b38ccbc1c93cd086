/*
 * Loads an acceptance detail and submits a confirmation, each as a GET to the shared endpoint with
 * the caller's params. Each request gets its own callback class holding the same OnResultListener,
 * so one listener receives both the detail events and the submit events, told apart by method
 * name. Replies are parsed into OrderAcceptanceInfo or BaseResultInfo and checked against
 * ConstantValues.REQUEST_SUCCESS. Exceptions become a fixed failure message.
 */
package com.sysanex.decorationc.order.model;

import com.sysanex.decorationc.beans.BaseResultInfo;
import com.sysanex.decorationc.beans.OrderAcceptanceInfo;
import com.sysanex.decorationc.net.NetUtils;
import com.sysanex.decorationc.utils.ConstantValues;
import com.sysanex.decorationc.utils.JsonUtils;
import com.sysanex.decorationc.utils.StringUtils;
import com.sysanex.okhttps.OkHttpUtils;
import com.sysanex.okhttps.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;

public class CfAcceptanceModelImpl implements CfAcceptanceModel {

	public CfAcceptanceModelImpl() {
	}

	@Override
	public void SubmitRequest(HashMap<String, String> params,
			OnResultListener listener) {
		// Submission is also sent as a GET, with all its fields carried in the params map.
		OkHttpUtils.get().url(NetUtils.url).params(params).build()
				.execute(new SubmitRequestCallback(listener));
	}

	@Override
	public void CfAcceptanceDetailRequest(HashMap<String, String> params,
			OnResultListener listener) {
		OkHttpUtils.get().url(NetUtils.url).params(params).build()
				.execute(new CfAcceptanceDetailRequestCallback(listener));
	}

	/**
	 * Callers implement all seven methods even when they use only one of the two requests.
	 */
	public interface OnResultListener {
		public void onCfAcceptanceDetailStart();

		public void onCfAcceptanceDetailSuccess(OrderAcceptanceInfo info);

		public void onCfAcceptanceDetailFailure(String msg);

		public void onCfAcceptanceDetailNoData();

		public void onSubmitStart();

		public void onSubmitSuccess(BaseResultInfo info);

		public void onSubmitFailure(String msg);
	}

	public class SubmitRequestCallback extends StringCallback {
		private OnResultListener mListener;

		public SubmitRequestCallback(OnResultListener listener) {
			super();
			this.mListener = listener;
		}

		@Override
		public void onBefore(Request request, int id) {
			mListener.onSubmitStart();
		}

		@Override
		public void onAfter(int id) {

		}

		@Override
		public void onError(Call call, Exception e, int id) {
			mListener.onSubmitFailure(StringUtils.errorMessage(e));
		}

		@Override
		public void onResponse(String response, int id) {
			try {
				BaseResultInfo bean = JsonUtils.getJson(response,
						BaseResultInfo.class);
				// BaseResultInfo is read through getIssuccess and getErrormessage, spelled
				// differently from the getIsSuccess and getErrorMessage of the other beans.
				if (null != bean
						&& bean.getIssuccess().equals(
								ConstantValues.REQUEST_SUCCESS)) {
					mListener.onSubmitSuccess(bean);
				} else {
					mListener.onSubmitFailure(bean.getErrormessage());
				}
			} catch (Exception e) {
				e.printStackTrace();
				// A parse error or any other exception in the submit reply is reported with this
				// fixed message rather than the server's text.
				mListener.onSubmitFailure("确认验收失败");
			}
		}

		@Override
		public void inProgress(float progress, long total, int id) {

		}
	}

	public class CfAcceptanceDetailRequestCallback extends StringCallback {
		private OnResultListener mListener;

		public CfAcceptanceDetailRequestCallback(OnResultListener listener) {
			super();
			this.mListener = listener;
		}

		@Override
		public void onBefore(Request request, int id) {
			mListener.onCfAcceptanceDetailStart();
		}

		@Override
		public void onAfter(int id) {

		}

		@Override
		public void onError(Call call, Exception e, int id) {
			mListener.onCfAcceptanceDetailFailure(StringUtils.errorMessage(e));
		}

		@Override
		public void onResponse(String response, int id) {
			try {
				OrderAcceptanceInfo bean = JsonUtils.getJson(response,
						OrderAcceptanceInfo.class);
				if (null != bean
						&& bean.getIsSuccess().equals(
								ConstantValues.REQUEST_SUCCESS)) {
					// The detail result has no empty check: any reply with the success flag goes
					// straight to the success callback.
					mListener.onCfAcceptanceDetailSuccess(bean);
				} else {
					mListener.onCfAcceptanceDetailFailure(bean.getErrorMessage());
				}
			} catch (Exception e) {
				e.printStackTrace();
				mListener.onCfAcceptanceDetailFailure("获取验收内容失败");
			}
		}

		@Override
		public void inProgress(float progress, long total, int id) {

		}
	}
}
