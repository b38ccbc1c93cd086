package com.sysanex.decorationc.looking.view;

import bean.City;
import bean.PriceWidende;

import com.sysanex.decorationc.beans.DesignersListInfo;
import com.sysanex.decorationc.looking.DropDownAdapter;

import java.util.List;

/**
 * Callbacks for a designer search screen. They deliver filter data for cities, renovation styles
 * and price ranges, plus the designer list results. The progress, success and failure calls carry
 * an int code.
 */
public interface LookDesignerView {
    void ResultCityData(List<City> cityList);

    void ResultRenovationStyleData(List<DropDownAdapter.Item> styleList);

    void ResultPriceWidendeData(List<PriceWidende> priceList);

    void ResultLookDesignerSuccess(int code, DesignersListInfo info);

    void ResultLookDesignerFailure(int code, String failureStr);

    void showProgress(int code);

    void showNoData();
}
