package com.sysanex.decorationc.personal.presenter;

import java.util.HashMap;

/**
 * description:我的收藏
 */

public interface MyCollectPresenter {
    /**
     * 我的收藏
     */
    void RequestMyCollectList(int loadWay, HashMap<String,String> param);
}
