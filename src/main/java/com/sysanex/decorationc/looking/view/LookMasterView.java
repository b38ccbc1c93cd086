package com.sysanex.decorationc.looking.view;

import bean.City;
import bean.JobAge;

import com.sysanex.decorationc.beans.GongzhangListBean;

import java.util.List;

/**
 * Callbacks for a foreman search screen. They deliver city and work-age filter data, plus list
 * results whose progress, success and failure calls carry an int code.
 */
public interface LookMasterView {
    void ResultCityData(List<City> cityList);

    void ResultJobAgeData(List<JobAge> jobAgeList);

    void ResultLookMasterSuccess(int code, GongzhangListBean info);

    void ResultLookMasterFailure(int code, String failureStr);

    void showProgress(int code);

    void showNoData();
}
