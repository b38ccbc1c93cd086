/*
 * Contract for the home tab's data source: two reads of stored lists and two server requests that
 * take a parameter map, each answering through an OnResultListener.
 */
package com.sysanex.decorationc.main.model;

import java.util.HashMap;

public interface HomeModel {
    void RecommendPreLoadRequest(HomeModelImpl.OnResultListener listener);

    void AdvPreLoadRequest(HomeModelImpl.OnResultListener listener);

    void RecommendRequest(HashMap<String, String> map, HomeModelImpl.OnResultListener listener);

    void AdvertiseRequest(HashMap<String, String> map, HomeModelImpl.OnResultListener listener);
}
