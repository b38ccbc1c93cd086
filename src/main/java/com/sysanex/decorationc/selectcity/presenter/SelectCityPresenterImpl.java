/*
 * Connects SelectCityView to SelectCityModelImpl. RequestCityList passes the presenter itself as
 * the model's listener, and the success and failure results are forwarded unchanged to the view.
 */
package com.sysanex.decorationc.selectcity.presenter;

import bean.City;

import com.sysanex.decorationc.selectcity.model.SelectCityModelImpl;
import com.sysanex.decorationc.selectcity.view.SelectCityView;

import java.util.List;

public class SelectCityPresenterImpl implements SelectCityPresenter,SelectCityModelImpl.OnResultListener {
	
	private SelectCityView selectcityview;
	private SelectCityModelImpl selectcitymodelimpl;
	
	public SelectCityPresenterImpl(SelectCityView selectcityview) {
		super();
		this.selectcityview = selectcityview;
		selectcitymodelimpl = new SelectCityModelImpl();
	}

	@Override
	public void RequestCityList() {
		selectcitymodelimpl.CityListRequest(this);
	}

	@Override
	public void onCityListStart() {}

	@Override
	public void onCityListSuccess(List<City> Info) {
		selectcityview.ResultCitysSuccess(Info);
	}

	@Override
	public void onCityListFailure(String failurestr) {
		selectcityview.ResultCitysFailure(failurestr);
	}

}
