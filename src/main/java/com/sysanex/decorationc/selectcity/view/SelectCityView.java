/*
 * Callbacks the city screen receives, with the loaded city list or a failure message.
 */
package com.sysanex.decorationc.selectcity.view;

import bean.City;

import java.util.List;

public interface SelectCityView {

	public void ResultCitysSuccess(List<City> Info);
	public void ResultCitysFailure(String failurestr);
	
}
