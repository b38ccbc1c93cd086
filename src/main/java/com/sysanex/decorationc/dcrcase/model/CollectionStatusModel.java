/*
 * Contract for three collection-status calls (cancel, add, query), each reporting its outcome
 * through CollectionStatusModelImpl.OnResultListener callbacks instead of a return value.
 */
package com.sysanex.decorationc.dcrcase.model;

import java.util.HashMap;

public interface CollectionStatusModel {
    void CancleCollectRequest(HashMap<String, String> map, CollectionStatusModelImpl.OnResultListener listener);

    void AddCollectRequest(HashMap<String, String> map, CollectionStatusModelImpl.OnResultListener listener);

    void IsCollectRequest(HashMap<String, String> map, CollectionStatusModelImpl.OnResultListener listener);
}
