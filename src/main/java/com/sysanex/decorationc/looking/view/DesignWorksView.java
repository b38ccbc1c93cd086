package com.sysanex.decorationc.looking.view;

import com.sysanex.decorationc.beans.CaseImageListInfo;

/**
 * Callbacks that report the loading, empty, success or failure state of a case image list request.
 */
public interface DesignWorksView {

    void showProgress();

    void showNoData();

    void ResultCaseListSuccess(CaseImageListInfo info);

    void ResultCaseListFailure(String failureStr);
}
