/*
 * Declares requests to submit an evaluation and to load evaluation data.
 */
package com.sysanex.decorationc.order.presenter;

import java.util.HashMap;

public interface EvaluatePresenter {

    void RequestSubEvaluate(HashMap<String, String> map);

    void RequestEvaluateList(HashMap<String, String> map);
}
