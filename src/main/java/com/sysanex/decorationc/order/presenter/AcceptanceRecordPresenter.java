/*
 * Declares the request a screen makes to load acceptance records.
 */
package com.sysanex.decorationc.order.presenter;

import java.util.HashMap;

public interface AcceptanceRecordPresenter {
    void RequestAcceptanceList(HashMap<String, String> map);
}
