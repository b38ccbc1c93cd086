/*
 * Contract for loading filter lists and a page of decoration images, with results returned through
 * listener callbacks.
 */
package com.sysanex.decorationc.dcrcase.model;

import java.util.HashMap;

public interface DecorationPicModel {
    void NavigationDataRequest(DecorationPicModelImpl.OnResultListener listener);

    void CaseListRequest(int loadWay, HashMap<String, String> map, DecorationPicModelImpl.OnResultListener listener);
}
