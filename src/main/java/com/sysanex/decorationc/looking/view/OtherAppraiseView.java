package com.sysanex.decorationc.looking.view;

import com.sysanex.decorationc.beans.AppraisalListInfo;

/**
 * Callbacks that report the loading, empty, success or failure state of an appraisal list request.
 * OtherAppraiseFragment implements them.
 */
public interface OtherAppraiseView {
    void showProgress();

    void showNoData();

    void ResultAppraiseListSuccess(AppraisalListInfo info);

    void ResultAppraiseListFailure(String failureStr);
}
