/*
 * Fetches the complaint list with a GET to the shared endpoint and routes the reply to
 * OnResultListener. The callback parses the reply into ComplainListBean from the base package and
 * checks its success flag against ConstantValues.REQUEST_SUCCESS. It then splits a successful
 * reply into no-data or success by the list's size.
 */
package com.sysanex.decorationc.order.model;

import com.sysanex.decorationc.base.ComplainListBean;
import com.sysanex.decorationc.net.NetUtils;
import com.sysanex.decorationc.utils.ConstantValues;
import com.sysanex.decorationc.utils.JsonUtils;
import com.sysanex.decorationc.utils.StringUtils;
import com.sysanex.okhttps.OkHttpUtils;
import com.sysanex.okhttps.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;

public class ComplaintListModelImpl implements ComplaintListModel {

	public ComplaintListModelImpl() {
	}

	@Override
	public void ComplaintListRequest(HashMap<String, String> params,
			OnResultListener listener) {
		OkHttpUtils.get().url(NetUtils.url).params(params).build()
				.execute(new ComplaintListRequestCallback(listener));
	}

	public interface OnResultListener {
		public void onComplaintListStart();

		public void onComplaintListSuccess(ComplainListBean info);

		public void onComplaintListFailure(String msg);

		public void onComplaintListNoData();
	}

	public class ComplaintListRequestCallback extends StringCallback {
		private OnResultListener mListener;

		public ComplaintListRequestCallback(OnResultListener listener) {
			super();
			this.mListener = listener;
		}

		@Override
		public void onBefore(Request request, int id) {
			mListener.onComplaintListStart();
		}

		@Override
		public void onAfter(int id) {

		}

		@Override
		public void onError(Call call, Exception e, int id) {
			// Errors reported by the HTTP callback arrive here, not in onResponse, and
			// StringUtils.errorMessage turns the exception into the text passed on.
			mListener.onComplaintListFailure(StringUtils.errorMessage(e));
		}

		@Override
		public void onResponse(String response, int id) {
			try {
				ComplainListBean bean = JsonUtils.getJson(response,
						ComplainListBean.class);
				if (null != bean
						&& bean.getIsSuccess().equals(
								ConstantValues.REQUEST_SUCCESS)) {
					// Only a present, empty complaint list means no data; a null list counts as
					// success.
					if (bean.getComplainList() != null
							&& bean.getComplainList().size() == 0) {
						mListener.onComplaintListNoData();
					} else {
						mListener.onComplaintListSuccess(bean);
					}
				} else {
					mListener.onComplaintListFailure(bean.getErrorMessage());
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Exceptions from parsing or from the listener both end in this fixed message.
				mListener.onComplaintListFailure("获取投诉意见列表失败");
			}
		}

		@Override
		public void inProgress(float progress, long total, int id) {

		}
	}
}
