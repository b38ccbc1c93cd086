/*
 * Contract for asking the presentation layer to load a design case list.
 */
package com.sysanex.decorationc.looking.presenter;

import java.util.HashMap;

public interface DesignWorksPresenter {
    /**
     * 获取设计方案列表
     */
    void RequestCaseList(HashMap<String, String> params);
}
