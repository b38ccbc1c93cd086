/*
 * Contract for loading filter option lists and requesting the designer list, both answered through
 * a listener.
 */
package com.sysanex.decorationc.looking.model;

import java.util.HashMap;

public interface LookDesignerModel {

    void NavigationDataRequest(LookDesignerModelImpl.OnResultListener listener);

    void LookDesignerRequest(int loadWay, HashMap<String, String> map, LookDesignerModelImpl.OnResultListener listener);

}
