/*
 * Loads every city on a background AsyncTask through AllItemInfoDaoHelper. It then reports either
 * the list or a fixed failure message to the listener from onPostExecute, which runs on the main
 * thread.
 */
package com.sysanex.decorationc.selectcity.model;

import android.os.AsyncTask;

import bean.City;

import helper.AllItemInfoDaoHelper;

import java.util.List;

public class SelectCityModelImpl implements SelectCityModel {
	
	public interface OnResultListener {
		
		public void onCityListStart();
		public void onCityListSuccess(List<City> Info);
		public void onCityListFailure(String failurestr);
		
	}
	
	//获取城市列表
	@Override
	public void CityListRequest(OnResultListener lisenter) {

		// Each call creates a new task, because an AsyncTask instance can execute only once.
		new GetCityListAsyncTask(lisenter).execute();	
	
	}
	
	private class GetCityListAsyncTask extends
			AsyncTask<Void, Void, List<City>> {
		private OnResultListener lisenter;

		public GetCityListAsyncTask(OnResultListener lisenter) {
			super();
			this.lisenter = lisenter;
		}
	
		@Override
		protected void onPreExecute() {
			super.onPreExecute();			
		}

		
		@Override
		protected List<City> doInBackground(Void... params) {
			
			return AllItemInfoDaoHelper.getInstance().GetAllCity();
		}

		@Override
		protected void onPostExecute(List<City> citys) {
			super.onPostExecute(citys);			
			
			
			// Only a null result counts as a failure; an empty list still goes to
			// onCityListSuccess.
			if(citys==null){
				lisenter.onCityListFailure("加载城市失败");	
			} else {
				lisenter.onCityListSuccess(citys);	
			}
			
		}

	}
	
}
