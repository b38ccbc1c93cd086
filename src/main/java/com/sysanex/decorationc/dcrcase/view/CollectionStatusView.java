/*
 * Callbacks for a collect toggle: checking, adding and cancelling each report success with a
 * BaseResultInfo or failure with a message, and adding and cancelling also have progress hooks.
 */
package com.sysanex.decorationc.dcrcase.view;

import com.sysanex.decorationc.beans.BaseResultInfo;

public interface CollectionStatusView {
    void ResultIsCollectFailure(String failureStr);

    void ResultIsCollectSuccess(BaseResultInfo result);

    void CancleCollectProgress();

    void ResultAddCollectFailure(String failureStr);

    void ResultAddCollectSuccess(BaseResultInfo result);

    void AddCollectProgress();

    void ResultCancleCollectFailure(String failureStr);

    void ResultCancleCollectSuccess(BaseResultInfo result);
}
