/*
 * Fetches the diary list with a GET to the shared endpoint and reports through OnResultListener.
 * The caller's loadWay is stored in the callback and echoed in the start, success and failure
 * calls, so the caller can tell which load a result belongs to. The no-data call does not carry
 * it.
 */
package com.sysanex.decorationc.order.model;

import com.sysanex.decorationc.beans.DcrDiaryListInfo;
import com.sysanex.decorationc.net.NetUtils;
import com.sysanex.decorationc.utils.ConstantValues;
import com.sysanex.decorationc.utils.JsonUtils;
import com.sysanex.decorationc.utils.StringUtils;
import com.sysanex.okhttps.OkHttpUtils;
import com.sysanex.okhttps.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;

public class DcrDiaryListModelImpl implements DcrDiaryListModel {

	public DcrDiaryListModelImpl() {
	}

	@Override
	public void DcrDiaryListRequest(int loadWay,
			HashMap<String, String> params, OnResultListener listener) {
		OkHttpUtils.get().url(NetUtils.url).params(params).build()
				.execute(new DcrDiaryListRequestCallback(loadWay, listener));
	}

	public interface OnResultListener {
		public void onDcrDiaryListStart(int loadWay);

		public void onDcrDiaryListSuccess(int loadWay, DcrDiaryListInfo bean);

		public void onDcrDiaryListFailure(int loadWay, String msg);

		public void onDcrDiaryListNoData();
	}

	public class DcrDiaryListRequestCallback extends StringCallback {
		private OnResultListener mListener;
		/**
		 * Held per request, so overlapping requests with different loadWay values each report
		 * their own.
		 */
		private int loadWay;

		public DcrDiaryListRequestCallback(int loadWay, OnResultListener listener) {
			super();
			this.mListener = listener;
			this.loadWay = loadWay;
		}

		@Override
		public void onBefore(Request request, int id) {
			mListener.onDcrDiaryListStart(loadWay);
		}

		@Override
		public void onAfter(int id) {

		}

		@Override
		public void onError(Call call, Exception e, int id) {
			mListener.onDcrDiaryListFailure(loadWay, StringUtils.errorMessage(e));
		}

		@Override
		public void onResponse(String response, int id) {
			try {
				DcrDiaryListInfo bean = JsonUtils.getJson(response,
						DcrDiaryListInfo.class);
				if (null != bean
						&& bean.getIsSuccess().equals(
								ConstantValues.REQUEST_SUCCESS)) {
					// Emptiness is decided by the count field rather than by a list: "0" gives no
					// data and "12" gives success. A count that is not a number throws
					// NumberFormatException, which the catch below handles.
					if (Integer.parseInt(bean.getCount()) == 0) {
						mListener.onDcrDiaryListNoData();
					} else {
						mListener.onDcrDiaryListSuccess(loadWay, bean);
					}
				} else {
					mListener.onDcrDiaryListFailure(loadWay,
							bean.getErrorMessage());
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Any exception, including a bad count, is reported with this fixed message and
				// the original loadWay.
				mListener.onDcrDiaryListFailure(loadWay, "获取装修日记列表失败");
			}
		}

		@Override
		public void inProgress(float progress, long total, int id) {

		}
	}
}
