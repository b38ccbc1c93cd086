/*
 * Contract for loading the city and JobAge filter lists and requesting GongzhangList records, all
 * through a listener.
 */
package com.sysanex.decorationc.looking.model;

import java.util.HashMap;

public interface LookMasterModel {

    void NavigationDataRequest(LookMasterModelImpl.OnResultListener listener);

    void LookMasterRequest(int loadWay, HashMap<String, String> map, LookMasterModelImpl.OnResultListener listener);

}
