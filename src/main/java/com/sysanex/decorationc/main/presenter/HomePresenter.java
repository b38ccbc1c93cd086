/*
 * Actions the home tab can start: read the stored lists, and request recommendations or adverts.
 */
package com.sysanex.decorationc.main.presenter;

import java.util.HashMap;

public interface HomePresenter {
    void PreLoadRequest();

    void RequestRecommend(HashMap<String, String> map);

    void RequestAdvertise(HashMap<String, String> map);
}
