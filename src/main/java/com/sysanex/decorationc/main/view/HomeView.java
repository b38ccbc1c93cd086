/*
 * Callbacks the home presenter delivers to the screen: the stored-list results, and success or
 * failure of the recommendation and advert requests.
 */
package com.sysanex.decorationc.main.view;

import bean.AdvInfos;
import bean.Recommends;

import java.util.List;

public interface HomeView {
    void ResultRecommendPreLoad(List<Recommends> list);

    void ResultAdvPreLoad(List<AdvInfos> list);

    void ResultRecommendSuccess(List<Recommends> list);

    void ResultRecommendFailure(String failureStr);

    void ResultAdvSuccess(List<AdvInfos> list);

    void ResultAdvFailure(String failureStr);
}
