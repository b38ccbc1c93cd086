/*
 * Callbacks a presenter makes into a case screen: option lists for three filters, progress, an
 * early list through ResultCaseListPreLoad, an empty result, and success or failure of a case list
 * load keyed by a loadWay code.
 */
package com.sysanex.decorationc.dcrcase.view;

import bean.CaseImageList;

import com.sysanex.decorationc.beans.CaseImageListInfo;
import com.sysanex.decorationc.looking.DropDownAdapter;

import java.util.List;

public interface CaseView {
    void ResultStyleData(List<DropDownAdapter.Item> styleItems);

    void ResultHouseTypeData(List<DropDownAdapter.Item> houseTypeItems);

    void ResultAreaData(List<DropDownAdapter.Item> areaItems);

    void showProgress(int loadWay);

    void ResultCaseListPreLoad(List<CaseImageList> imageList);

    void showNoData();

    void ResultCaseListSuccess(int loadWay, CaseImageListInfo info);

    void ResultCaseListFailure(int loadWay, String failureStr);

}
