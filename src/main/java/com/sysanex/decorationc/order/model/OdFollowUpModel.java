/*
 * Contract for the order follow-up list request, whose loadWay is handed back to
 * OdFollowUpModelImpl.OnResultListener.
 */
package com.sysanex.decorationc.order.model;

import java.util.HashMap;

public interface OdFollowUpModel {
    void OdFollowUpRequest(int loadWay, HashMap<String, String> map, OdFollowUpModelImpl.OnResultListener listener);
}
