/*
 * Connects a HomeView to a HomeModelImpl. Requests are forwarded to the model with this object as
 * the listener, and each model callback is passed unchanged to the matching view method. It holds
 * no state beyond the two references.
 */
package com.sysanex.decorationc.main.presenter;

import bean.AdvInfos;
import bean.Recommends;

import com.sysanex.decorationc.main.model.HomeModelImpl;
import com.sysanex.decorationc.main.view.HomeView;

import java.util.HashMap;
import java.util.List;

public class HomePresenterImpl implements HomePresenter, HomeModelImpl.OnResultListener {
    private HomeView homeView;
    /**
     * One per presenter. HomeModelImpl has no fields, so it keeps nothing between calls.
     */
    private HomeModelImpl homeModel;

    public HomePresenterImpl(HomeView homeView) {
        this.homeView = homeView;
        this.homeModel = new HomeModelImpl();
    }

    @Override
    public void PreLoadRequest() {
        // Both reads start at once, and their results may arrive in either order. Each result
        // triggers its own server request in the view.
        homeModel.AdvPreLoadRequest(this);
        homeModel.RecommendPreLoadRequest(this);
    }

    @Override
    public void RequestRecommend(HashMap<String, String> map) {
        homeModel.RecommendRequest(map, this);
    }

    @Override
    public void RequestAdvertise(HashMap<String, String> map) {
        homeModel.AdvertiseRequest(map, this);
    }

    @Override
    public void onRecommendPreLoad(List<Recommends> list) {
        homeView.ResultRecommendPreLoad(list);
    }

    @Override
    public void onAdvPreLoad(List<AdvInfos> list) {
        homeView.ResultAdvPreLoad(list);
    }

    @Override
    public void onRecommendSuccess(List<Recommends> list) {
        homeView.ResultRecommendSuccess(list);
    }

    @Override
    public void onRecommendFailure(String message) {
        homeView.ResultRecommendFailure(message);
    }

    @Override
    public void onAdvSuccess(List<AdvInfos> list) {
        homeView.ResultAdvSuccess(list);
    }

    @Override
    public void onAdvFailure(String message) {
        homeView.ResultAdvFailure(message);
    }
}
