/*
 * Collection requests: cancel, add, or query whether collected, each with parameters.
 */
package com.sysanex.decorationc.dcrcase.presenter;

import java.util.HashMap;

public interface CollectionStatusPresenter {

    void RequestCancleCollect(HashMap<String, String> map);

    void RequestAddCollect(HashMap<String, String> map);

    void RequestIsCollect(HashMap<String, String> map);

}
