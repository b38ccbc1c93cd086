/*
 * Contract for fetching the collection list, tagging results with the caller's loadway.
 */
package com.sysanex.decorationc.personal.model;

import java.util.HashMap;

public interface MyCollectModel {
    void MyCollectListRequest(int loadway, HashMap<String, String> map, MyCollectModelImpl.OnResultListener listener);
}
