/*
 * Declares an order follow-up request with a load mode and parameters.
 */
package com.sysanex.decorationc.order.presenter;

import java.util.HashMap;

public interface OdFollowUpPresenter {
    void RequestOdFollowUp(int loadWay, HashMap<String, String> map);
}
