/*
 * Declares the request a screen makes to load its complaint list.
 */
package com.sysanex.decorationc.order.presenter;

import java.util.HashMap;

public interface ComplaintPresenter {
    void RequestComplaintList(HashMap<String, String> map);
}
