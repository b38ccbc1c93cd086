/*
 * Declares a diary list request that carries a load mode with its parameters.
 */
package com.sysanex.decorationc.order.presenter;

import java.util.HashMap;

public interface DcrDiaryListPresenter {
    void RequestDcrDiaryList(int loadWay, HashMap<String, String> map);
}
