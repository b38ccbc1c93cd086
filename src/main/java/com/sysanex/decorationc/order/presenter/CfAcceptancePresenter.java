/*
 * Declares the detail load and submit requests for the cf acceptance screen.
 */
package com.sysanex.decorationc.order.presenter;

import java.util.HashMap;

public interface CfAcceptancePresenter {
    void RequestCfAcceptanceDetail(HashMap<String, String> map);

    void RequestSubmit(HashMap<String, String> map);
}
