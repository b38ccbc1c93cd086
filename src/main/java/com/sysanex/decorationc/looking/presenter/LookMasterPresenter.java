/*
 * Contract for loading master-search filter data (cities and job ages) and master lists by load
 * way.
 */
package com.sysanex.decorationc.looking.presenter;

import java.util.HashMap;

public interface LookMasterPresenter {
    /**
     * 获取筛选导航数据（城市、工龄）
     */
    void RequestNavigationData();

    /**
     * 获取找师傅列表
     */
    void RequestLookMaster(int loadWay, HashMap<String, String> params);
}
