/*
 * Fetches the "AllItem" dataset with an OkHttp GET. When the reply parses and reports success,
 * each of its lists is written into the local database through AllItemInfoDaoHelper on an
 * AsyncTask. The outcome reaches a single shared listener field as SUCCESS or FAILURE. Control
 * runs from StartDataCache to AllItemRequestCallback to AllItemDatabaseAsyncTask and then to the
 * listener. The no-argument StartDataCache keeps whatever listener an earlier call stored.
 */
package com.sysanex.decorationc.utils;

import android.os.AsyncTask;

import com.sysanex.decorationc.beans.AllItemInfo;
import com.sysanex.decorationc.net.NetUtils;
import com.sysanex.okhttps.OkHttpUtils;
import com.sysanex.okhttps.callback.StringCallback;

import helper.AllItemInfoDaoHelper;

import java.util.HashMap;

import okhttp3.Call;

public class PortToolsUtils {

	public static PortToolsUtils mInstance;

	/**
	 * Result codes passed to OnFinishLisenter.onFinish.
	 */
	public static int SUCCESS = 1;

	public static int FAILURE = 0;

	/**
	 * The instance is created on the first call, with the null check repeated under the class
	 * lock.
	 */
	public static PortToolsUtils getInstance() {
		if (mInstance == null) {
			synchronized (PortToolsUtils.class) {
				if (mInstance == null) {
					mInstance = new PortToolsUtils();
				}
			}
		}
		return mInstance;
	}

	/**
	 * 后台接口，开始客户端数据缓存
	 */
	public void StartDataCache() {
		// The map is empty, so the request carries only what getMapParamer builds for "AllItem".
		HashMap<String, String> map = new HashMap<String, String>();
		OkHttpUtils.get().url(NetUtils.url)
				.params(NetUtils.getMapParamer("AllItem", map))
				.build().execute(new AllItemRequestCallback());
	}

	/**
	 * 后台接口，开始客户端数据缓存
	 */
	public void StartDataCache(OnFinishLisenter lisenter) {
		// Replaces any earlier listener; because callbacks read the field when they finish,
		// overlapping requests all report to the listener set last.
		mLisenter = lisenter;
		HashMap<String, String> map = new HashMap<String, String>();
		OkHttpUtils.get().url(NetUtils.url)
				.params(NetUtils.getMapParamer("AllItem", map))
				.build().execute(new AllItemRequestCallback());
	}

	private class AllItemRequestCallback extends StringCallback {

		@Override
		public void onError(Call call, Exception e, int id) {
			if (mLisenter != null) {
				mLisenter.onFinish(FAILURE);
			}
		}

		@Override
		public void onResponse(String response, int id) {
			// If the response does not parse or issuccess is not REQUEST_SUCCESS, nothing is
			// written and the listener hears FAILURE.
			AllItemInfo json = JsonUtils.getJson(response, AllItemInfo.class);
			if (json != null) {
				String issuccess = json.getIssuccess();
				if (ConstantValues.REQUEST_SUCCESS.equals(issuccess)) {
					// The listener is not called here; the task reports SUCCESS after all inserts.
					new AllItemDatabaseAsyncTask(json).execute();
					return;
				}
			}
			if (mLisenter != null) {
				mLisenter.onFinish(FAILURE);
			}
		}
	}

	/**
	 * 本地数据库工作，写入所有数据
	 */
	private class AllItemDatabaseAsyncTask extends
			AsyncTask<Void, Void, Void> {

		/**
		 * Holds the parsed reply for use on the worker thread.
		 */
		private AllItemInfo alliteminfo;

		public AllItemDatabaseAsyncTask(AllItemInfo json) {
			this.alliteminfo = json;
		};

		@Override
		protected Void doInBackground(Void... params) {

			// Customer ranks and completion states are inserted first, ahead of the commented
			// groups below.
			AllItemInfoDaoHelper.getInstance().InsertCustomerRank(
					alliteminfo.getCustomerrank());
			AllItemInfoDaoHelper.getInstance().InsertIsComplete(
					alliteminfo.getIscomplete());
			// 插入意向流程
			AllItemInfoDaoHelper.getInstance().InsertIntentionProcess(
					alliteminfo.getIntentionprocess());
			// 插入签约流程
			AllItemInfoDaoHelper.getInstance().InsertSignProcess(
					alliteminfo.getSignprocess());
			// 插入房子状态
			AllItemInfoDaoHelper.getInstance().InsertHouseStatus(
					alliteminfo.getHousestatus());
			// 插入房子类型
			AllItemInfoDaoHelper.getInstance().InsertHouseType(
					alliteminfo.getHousetype());
			// 插入工单评分
			AllItemInfoDaoHelper.getInstance().InsertOrderRank(
					alliteminfo.getOrderrank());
			// 插入问题分类
			AllItemInfoDaoHelper.getInstance().InsertQuestionType(
					alliteminfo.getQuestiontype());
			// 插入风格类型
			AllItemInfoDaoHelper.getInstance().InsertRenovationStyle(
					alliteminfo.getRenovationstyle());
			// 插入投诉类型
			AllItemInfoDaoHelper.getInstance().InsertComplainType(
					alliteminfo.getComplaintype());
			// 插入交付流程
			AllItemInfoDaoHelper.getInstance().InsertAcceptanceProcess(
					alliteminfo.getAcceptanceprocess());
			// 插入城市信息
			AllItemInfoDaoHelper.getInstance().InsertCity(
					alliteminfo.getCity());
			// 插入地域信息
			AllItemInfoDaoHelper.getInstance().InsertArea(
					alliteminfo.getArea());
			// 插入预算类型
			AllItemInfoDaoHelper.getInstance().InsertBudgetType(
					alliteminfo.getBudgettype());
			// 插入工龄信息
			AllItemInfoDaoHelper.getInstance().InsertJobAgeType(
					alliteminfo.getJobage());
			// 插入加价类型
			AllItemInfoDaoHelper.getInstance().InsertPriceWidendeType(
					alliteminfo.getPricewidende());
			// 插入性别类型
			AllItemInfoDaoHelper.getInstance().InsertSexType(
					alliteminfo.getSex());
			// onFinish(SUCCESS) is invoked on this worker thread, not the UI thread, so a listener
			// that updates views has to post to the main thread.
			if (mLisenter != null) {
				mLisenter.onFinish(SUCCESS);
			}
			return null;
		}

	}

	/**
	 * Shared by both StartDataCache overloads and both inner classes.
	 */
	private OnFinishLisenter mLisenter;

	/**
	 * Receives SUCCESS only after every insert has run, and FAILURE on any request or parse
	 * problem.
	 */
	public interface OnFinishLisenter {
		/**
		 * 当请求完成时，会触发这个回调
		 * 
		 * @param result
		 *            一个返回值，SUCCESS代表请求成功并缓存数据，FAILURE代表失败
		 */
		public void onFinish(int result);
	}

}
