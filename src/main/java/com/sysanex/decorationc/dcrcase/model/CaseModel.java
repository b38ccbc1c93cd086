/*
 * Contract for a data source that loads filter lists, fetches pages of case images and reads back
 * stored ones, all through callbacks.
 */
package com.sysanex.decorationc.dcrcase.model;

import java.util.HashMap;

public interface CaseModel {
    void NavigationDataRequest(CaseModelImpl.OnResultListener listener);
    void CaseListRequest(int loadWay, HashMap<String, String> map, CaseModelImpl.OnResultListener listener);
    void CaseListPreLoadRequest(CaseModelImpl.OnResultListener listener);
}
