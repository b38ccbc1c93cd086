/*
 * Requests for filter navigation data and a page of cases.
 */
package com.sysanex.decorationc.dcrcase.presenter;

import java.util.HashMap;

public interface DecorationPicPresenter {

    void RequestNavigationData();

    void RequestCaseList(int loadWay,HashMap<String,String> map);

}
