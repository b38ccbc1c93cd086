package com.sysanex.decorationc.personal.view;

import com.sysanex.decorationc.beans.MyCollectionEffectImageInfo;

/**
 * Collection list callbacks; each result carries the loadWay of its request alongside it.
 */
public interface MyCollectView {
    void showProgress(int loadWay);
    void ResultMyCollectListSuccess(int loadWay, MyCollectionEffectImageInfo myCollectionEffectImageInfo);
    void ResultMyCollectListFailure(int loadWay,String failureStr);
            void showNoData();
}
