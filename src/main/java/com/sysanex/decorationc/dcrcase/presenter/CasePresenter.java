/*
 * Requests a case screen makes: filter data, a case page, and a preload.
 */
package com.sysanex.decorationc.dcrcase.presenter;

import java.util.HashMap;

public interface CasePresenter {

    void RequestNavigationData();

    void RequestCaseList(int loadWay,HashMap<String,String> map);

    void PreLoadRequestCaseList();

}
