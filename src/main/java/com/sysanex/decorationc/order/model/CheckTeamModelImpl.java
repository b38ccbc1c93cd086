/*
 * Fetches the service-team list with a GET to the shared endpoint and reports through
 * OnResultListener. The callback forwards the request start and maps a transport error through
 * StringUtils.errorMessage. It parses the reply into ServicePersonListInfo and sends it to
 * no-data, success or failure depending on the success flag and the list size.
 */
package com.sysanex.decorationc.order.model;

import com.sysanex.decorationc.beans.ServicePersonListInfo;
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
 * 选择服务团队
 * 
 */
public class CheckTeamModelImpl implements CheckTeamModel {

	public CheckTeamModelImpl() {
	}

	@Override
	public void CheckTeamRequest(HashMap<String, String> params,
			OnResultListener listener) {
		OkHttpUtils.get().url(NetUtils.url).params(params).build()
				.execute(new CheckTeamRequestCallback(listener));
	}

	public interface OnResultListener {
		public void onCheckTeamStart();

		public void onCheckTeamSuccess(ServicePersonListInfo info);

		public void onCheckTeamFailure(String msg);

		public void onCheckTeamNoData();
	}

	public class CheckTeamRequestCallback extends StringCallback {
		private OnResultListener mListener;

		public CheckTeamRequestCallback(OnResultListener listener) {
			super();
			this.mListener = listener;
		}

		@Override
		public void onBefore(Request request, int id) {
			mListener.onCheckTeamStart();
		}

		@Override
		public void onAfter(int id) {

		}

		@Override
		public void onError(Call call, Exception e, int id) {
			mListener.onCheckTeamFailure(StringUtils.errorMessage(e));
		}

		@Override
		public void onResponse(String response, int id) {
			try {
				ServicePersonListInfo bean = JsonUtils.getJson(response,
						ServicePersonListInfo.class);
				if (null != bean
						&& bean.getIsSuccess().equals(
								ConstantValues.REQUEST_SUCCESS)) {
					// An empty service list triggers no-data; a null list is passed on to success
					// unchanged.
					if (bean.getServiceList() != null
							&& bean.getServiceList().size() == 0) {
						mListener.onCheckTeamNoData();
					} else {
						mListener.onCheckTeamSuccess(bean);
					}
				} else {
					// A reply whose flag is not REQUEST_SUCCESS reports the server's own error
					// message.
					mListener.onCheckTeamFailure(bean.getErrorMessage());
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Exceptions thrown during parsing or by the listener itself end here with a fixed
				// message.
				mListener.onCheckTeamFailure("获取服务团队列表失败");
			}
		}

		@Override
		public void inProgress(float progress, long total, int id) {

		}
	}
}
