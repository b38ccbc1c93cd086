/*
 * Contract for the diary request and the stage lookup chosen by isSign, both reported through
 * KeepDiaryModelImpl.OnResultListener.
 */
package com.sysanex.decorationc.order.model;

import java.util.HashMap;

public interface KeepDiaryModel {
    void KeepDiaryRequest(HashMap<String, String> map, final KeepDiaryModelImpl.OnResultListener listener);

    void StatesRequest(String isSign, KeepDiaryModelImpl.OnResultListener listener);
}
