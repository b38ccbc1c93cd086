/*
 * Declares detail loading and submission requests for the complaint detail screen.
 */
package com.sysanex.decorationc.order.presenter;

import java.util.HashMap;

public interface ComplaintDetailPresenter {
    void RequestComplaintDetail(HashMap<String, String> map);

    void RequestSubmit(HashMap<String, String> map);
}
