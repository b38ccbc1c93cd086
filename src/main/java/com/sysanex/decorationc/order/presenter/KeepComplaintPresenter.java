/*
 * Declares requests to load complaint types and to submit a complaint.
 */
package com.sysanex.decorationc.order.presenter;

import java.util.HashMap;

public interface KeepComplaintPresenter {
    void RequestComplaintType();

    void RequestKeepComplaint(HashMap<String, String> map);
}
