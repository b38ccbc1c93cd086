/*
 * Callbacks DecorationPicActivity takes from its presenter: three filter option lists, progress,
 * an empty result, and success or failure of a case list page keyed by the loadWay code the load
 * started with.
 */
package com.sysanex.decorationc.dcrcase.view;

import com.sysanex.decorationc.beans.CaseImageListInfo;
import com.sysanex.decorationc.looking.DropDownAdapter;

import java.util.List;

public interface DecorationPicView {
    void ResultStyleData(List<DropDownAdapter.Item> styleItems);

    void ResultHouseTypeData(List<DropDownAdapter.Item> houseTypeItems);

    void ResultAreaData(List<DropDownAdapter.Item> areaItems);

    void showProgress(int loadWay);

    void showNoData();

    void ResultCaseListSuccess(int loadWay, CaseImageListInfo info);

    void ResultCaseListFailure(int loadWay, String failureStr);

}
