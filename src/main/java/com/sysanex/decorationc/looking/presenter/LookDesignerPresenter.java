/*
 * Contract for loading filter navigation data and designer lists; a load-way value travels with
 * each list request.
 */
package com.sysanex.decorationc.looking.presenter;

import java.util.HashMap;

public interface LookDesignerPresenter {
    /**
     * 获取筛选导航数据（城市、价格、装修风格）
     */
    void RequestNavigationData();

    /**
     * 获取设计师列表
     */
    void RequestLookDesigner(int loadWay, HashMap<String, String> params);
}
