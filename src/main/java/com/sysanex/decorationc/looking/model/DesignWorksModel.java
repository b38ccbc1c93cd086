/*
 * Contract for requesting the case list with query parameters, with results reported through a
 * listener.
 */
package com.sysanex.decorationc.looking.model;

import java.util.HashMap;

public interface DesignWorksModel {

    void CaseListRequest(HashMap<String, String> map, DesignWorksModelImpl.OnResultListener listener);
}
