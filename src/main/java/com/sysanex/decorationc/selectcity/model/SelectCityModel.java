/*
 * Contract for loading the city list and reporting the result to an OnResultListener.
 */
package com.sysanex.decorationc.selectcity.model;

public interface SelectCityModel {
	
	public void CityListRequest(SelectCityModelImpl.OnResultListener lisenter);
	
}
