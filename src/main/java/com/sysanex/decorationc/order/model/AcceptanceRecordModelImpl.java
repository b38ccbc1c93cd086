/*
 * Fetches the acceptance-record list with a GET to the shared endpoint and turns the reply into
 * listener calls. AcceptanceListRequest builds the request from the caller's params and hands it a
 * callback that holds the listener. The callback reports the start, and then failure, no-data or
 * success once the reply arrives. The reply is parsed into AcceptanceListInfo and judged by
 * comparing its success flag with ConstantValues.REQUEST_SUCCESS.
 */
package com.sysanex.decorationc.order.model;

import com.sysanex.decorationc.beans.AcceptanceListInfo;
import com.sysanex.decorationc.net.NetUtils;
import com.sysanex.decorationc.utils.ConstantValues;
import com.sysanex.decorationc.utils.JsonUtils;
import com.sysanex.decorationc.utils.StringUtils;
import com.sysanex.okhttps.OkHttpUtils;
import com.sysanex.okhttps.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 验收记录
 * 
 */
public class AcceptanceRecordModelImpl implements AcceptanceRecordModel {

	public AcceptanceRecordModelImpl() {
	}

	@Override
	public void AcceptanceListRequest(HashMap<String, String> params,
			OnResultListener listener) {
		// The URL is the same for every request in these models, so the params map alone tells the
		// server what is wanted.
		OkHttpUtils.get().url(NetUtils.url).params(params).build()
				.execute(new AcceptanceListRequestCallback(listener));
	}

	public interface OnResultListener {
		public void onAcceptanceListStart();

		public void onAcceptanceListSuccess(AcceptanceListInfo info);

		public void onAcceptanceListFailure(String msg);

		public void onAcceptanceListNoData();
	}

	public class AcceptanceListRequestCallback extends StringCallback {
		private OnResultListener mListener;

		public AcceptanceListRequestCallback(OnResultListener listener) {
			super();
			this.mListener = listener;
		}

		@Override
		public void onBefore(Request request, int id) {
			mListener.onAcceptanceListStart();
		}

		@Override
		public void onAfter(int id) {

		}

		@Override
		public void onError(Call call, Exception e, int id) {
			mListener.onAcceptanceListFailure(StringUtils.errorMessage(e));
		}

		@Override
		public void onResponse(String response, int id) {
			try {
				AcceptanceListInfo bean = JsonUtils.getJson(response,
						AcceptanceListInfo.class);
				if (null != bean
						&& bean.getIsSuccess().equals(
								ConstantValues.REQUEST_SUCCESS)) {
					// Only a list that is present and empty counts as no data; a missing list
					// falls through to success.
					if (bean.getAcceptanceList() != null
							&& bean.getAcceptanceList().size() == 0) {
						mListener.onAcceptanceListNoData();
					} else {
						mListener.onAcceptanceListSuccess(bean);
					}
				} else {
					mListener.onAcceptanceListFailure(bean.getErrorMessage());
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Any exception while parsing or dispatching lands here and is reported with a
				// fixed message instead of the server's text.
				mListener.onAcceptanceListFailure("获取验收记录列表失败");
			}
		}

		@Override
		public void inProgress(float progress, long total, int id) {

		}
	}
}
