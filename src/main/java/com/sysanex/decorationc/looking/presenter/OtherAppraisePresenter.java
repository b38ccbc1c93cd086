/*
 * Contract for requesting the list of other customers' appraisals.
 */
package com.sysanex.decorationc.looking.presenter;

import java.util.HashMap;

public interface OtherAppraisePresenter {
    /**
     * 获取其他人客户评价列表
     */
    void RequestAppraiseList(HashMap<String, String> params);
}
