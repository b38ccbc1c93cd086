package com.sysanex.decorationc.personal.view;

import com.sysanex.decorationc.beans.MyCollectionEffectImageInfo;

/**
 * Collection list callbacks; each result carries the IsHasData flag alongside it.
 */
public interface MyCollectView {
    void showProgress(int pager);
    void ResultMyCollectListSuccess(int IsHasData, MyCollectionEffectImageInfo myCollectionEffectImageInfo);
    void ResultMyCollectListFailure(int IsHasData,String failureStr);
            void showNoData();
}
