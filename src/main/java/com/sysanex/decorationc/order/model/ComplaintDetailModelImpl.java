/*
 * Loads a complaint's detail and sends a submission, each as a GET to the shared endpoint built
 * from the caller's params. Two callback classes wrap the same OnResultListener.
 * SubmitRequestCallback parses BaseResultInfo and calls the submit methods, while
 * ComplaintDetailRequestCallback parses ComplainInfo and calls the detail methods. Both report the
 * start from onBefore, pass transport errors through StringUtils.errorMessage, and report a
 * non-success flag with the server's error text.
 */
package com.sysanex.decorationc.order.model;

import com.sysanex.decorationc.beans.BaseResultInfo;
import com.sysanex.decorationc.beans.ComplainInfo;
import com.sysanex.decorationc.net.NetUtils;
import com.sysanex.decorationc.utils.ConstantValues;
import com.sysanex.decorationc.utils.JsonUtils;
import com.sysanex.decorationc.utils.StringUtils;
import com.sysanex.okhttps.OkHttpUtils;
import com.sysanex.okhttps.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;

public class ComplaintDetailModelImpl implements ComplaintDetailModel {

	public ComplaintDetailModelImpl() {
	}

	@Override
	public void SubmitRequest(HashMap<String, String> params,
			OnResultListener listener) {
		OkHttpUtils.get().url(NetUtils.url).params(params).build()
				.execute(new SubmitRequestCallback(listener));
	}

	@Override
	public void ComplaintDetailRequest(HashMap<String, String> params,
			OnResultListener listener) {
		OkHttpUtils.get().url(NetUtils.url).params(params).build()
				.execute(new ComplaintDetailRequestCallback(listener));
	}

	/**
	 * One listener carries both flows, so a screen using this model implements all seven methods.
	 */
	public interface OnResultListener {
		public void onComplaintDetailStart();

		public void onComplaintDetailSuccess(ComplainInfo info);

		public void onComplaintDetailFailure(String msg);

		public void onComplaintDetailNoData();

		public void onSubmitStart();

		public void onSubmitSuccess(BaseResultInfo info);

		public void onSubmitFailure(String msg);
	}

	public class SubmitRequestCallback extends StringCallback {
		/**
		 * Each callback instance keeps the listener it was built with, and a new one is created
		 * per request, so each reply goes to the listener passed with that request.
		 */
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
				if (null != bean
						&& bean.getIssuccess().equals(
								ConstantValues.REQUEST_SUCCESS)) {
					mListener.onSubmitSuccess(bean);
				} else {
					mListener.onSubmitFailure(bean.getErrormessage());
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Any exception in handling the submit reply is reported with this fixed text,
				// leaving the cause only in the printed stack trace.
				mListener.onSubmitFailure("提交失败");
			}
		}

		@Override
		public void inProgress(float progress, long total, int id) {

		}
	}

	public class ComplaintDetailRequestCallback extends StringCallback {
		private OnResultListener mListener;

		public ComplaintDetailRequestCallback(OnResultListener listener) {
			super();
			this.mListener = listener;
		}

		@Override
		public void onBefore(Request request, int id) {
			mListener.onComplaintDetailStart();
		}

		@Override
		public void onAfter(int id) {

		}

		@Override
		public void onError(Call call, Exception e, int id) {
			mListener.onComplaintDetailFailure(StringUtils.errorMessage(e));
		}

		@Override
		public void onResponse(String response, int id) {
			try {
				ComplainInfo bean = JsonUtils.getJson(response,
						ComplainInfo.class);
				if (null != bean
						&& bean.getIsSuccess().equals(
								ConstantValues.REQUEST_SUCCESS)) {
					// Success here needs only the flag; the detail bean is not checked for
					// content.
					mListener.onComplaintDetailSuccess(bean);
				} else {
					mListener.onComplaintDetailFailure(bean.getErrorMessage());
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Failures while reading the detail reply fall back to this fixed message.
				mListener.onComplaintDetailFailure("获取意见详情失败");
			}
		}

		@Override
		public void inProgress(float progress, long total, int id) {

		}
	}
}
