/*
 * Declares requests to load process states by sign flag and to submit diaries.
 */
package com.sysanex.decorationc.order.presenter;

import java.util.HashMap;

public interface KeepDiaryPresenter {
    void RequestStates(String isSign);

    void RequestKeepDiary(HashMap<String, String> map);
}
