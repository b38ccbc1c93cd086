/*
 * Contract for requesting an appraisal list with query parameters, answered through a listener.
 */
package com.sysanex.decorationc.looking.model;

import java.util.HashMap;

public interface OtherAppraiseModel {

    void AppraiseListRequest(HashMap<String, String> map, OtherAppraiseModelImpl.OnResultListener listener);
}
