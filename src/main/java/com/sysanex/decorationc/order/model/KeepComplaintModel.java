/*
 * Contract for submitting a complaint and loading complaint types through
 * KeepComplaintModelImpl.OnResultListener.
 */
package com.sysanex.decorationc.order.model;

import java.util.HashMap;

public interface KeepComplaintModel {
    void KeepComplaintRequest(HashMap<String, String> map, final KeepComplaintModelImpl.OnResultListener listener);

    void ComplaintTypeRequest(KeepComplaintModelImpl.OnResultListener listener);
}
