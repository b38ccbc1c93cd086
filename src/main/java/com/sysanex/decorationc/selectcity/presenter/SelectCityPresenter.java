/*
 * Contract for asking the presenter to load the city list.
 */
package com.sysanex.decorationc.selectcity.presenter;

public interface SelectCityPresenter {
	
	public void RequestCityList();
	
}
