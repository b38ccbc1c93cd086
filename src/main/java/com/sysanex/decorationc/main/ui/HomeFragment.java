/*
 * Builds the home tab's view once and keeps it when the view is re-created, then starts the load
 * through HomePresenterImpl. A stored-list result fills the matching list only if that list is
 * non-empty, and then asks the server. The server's answer clears the list before refilling it, so
 * an empty answer empties the view. The recommendation list feeds a RecyclerView adapter, and the
 * advert list feeds a ViewPager whose pages are image views that open the advert link. Three text
 * entries open other screens.
 */
package com.sysanex.decorationc.main.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import bean.AdvInfos;
import bean.Recommends;

import com.sysanex.decorationc.MyApplication;
import com.sysanex.decorationc.R;
import com.sysanex.decorationc.WebViewActivity;
import com.sysanex.decorationc.dcrcase.ui.DecorationPicActivity;
import com.sysanex.decorationc.looking.ui.LookDesignerActivity;
import com.sysanex.decorationc.looking.ui.LookMasterActivity;
import com.sysanex.decorationc.main.MainFragmentAdapterNew;
import com.sysanex.decorationc.main.presenter.HomePresenterImpl;
import com.sysanex.decorationc.main.view.HomeView;
import com.sysanex.decorationc.net.NetUtils;
import com.sysanex.decorationc.utils.GlideUtils;
import com.sysanex.decorationc.utils.IntentUtils;
import com.sysanex.decorationc.utils.StringUtils;
import com.sysanex.decorationc.utils.UtilsLog;
import com.sysanex.decorationc.utils.UtilsToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Home tab: advert banner, entries to 装修美图 / designers / foremen, and the recommended pictures.
 * The lists stored by the last load are shown first; each is then requested from the server and
 * replaced by the server's list.
 */
public class HomeFragment extends Fragment implements HomeView, View.OnClickListener {

    private View rootView;
    /**
     * Created in initializeView, so it is null before the first onCreateView.
     */
    private HomePresenterImpl homePresenter;
    private ViewPager vp_adv;
    private RecyclerView rv_recommend;
    private MainFragmentAdapterNew mainFragmentAdapter;
    /**
     * The adapters hold these list instances, so they are changed in place.
     */
    private List<Recommends> recommendsList = new ArrayList<>();
    private List<AdvInfos> advInfosList = new ArrayList<>();
    /**
     * An anonymous adapter built in initializeView that reads advInfosList directly.
     */
    private PagerAdapter advAdapter;
    private GlideUtils glideUtils;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and the load started only the first time. Later calls reuse
        // rootView, so the tab keeps its content and does not reload.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.homefragment_layout, container, false);
            initializeView(rootView);
            // Must follow initializeView, which creates homePresenter and the adapters that the
            // callbacks notify.
            homePresenter.PreLoadRequest();
        }
        // A kept rootView may still be attached to the previous container. Detaching it lets the
        // framework add it again without an error about an existing parent.
        ViewGroup vg = (ViewGroup) rootView.getParent();
        if (vg != null) {
            vg.removeView(rootView);
        }
        return rootView;
    }

    private void initializeView(View rootView) {
        // The presenter keeps this fragment as its HomeView.
        homePresenter = new HomePresenterImpl(this);
        glideUtils = GlideUtils.getInstance();
        vp_adv = (ViewPager) rootView.findViewById(R.id.vp_adv);
        rv_recommend = (RecyclerView) rootView.findViewById(R.id.rv_recommend);
        rootView.findViewById(R.id.tv_decorationPic).setOnClickListener(this);
        rootView.findViewById(R.id.tv_lookDesigner).setOnClickListener(this);
        rootView.findViewById(R.id.tv_lookMaster).setOnClickListener(this);

        rv_recommend.setLayoutManager(new LinearLayoutManager(getActivity()));
        mainFragmentAdapter = new MainFragmentAdapterNew(getActivity(), rv_recommend, recommendsList, R.layout.mainfragmentadapter_layout);
        rv_recommend.setAdapter(mainFragmentAdapter);

        advAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                // Zero pages until an advert list arrives.
                return advInfosList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Final, so the click listener can read this page's advert.
                final AdvInfos advInfos = advInfosList.get(position);
                ImageView imageView = new ImageView(getActivity());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                glideUtils.displayImage(getActivity(), advInfos.getAdvImageUrl(), imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An advert without a link does nothing on tap. Otherwise its link goes to
                        // WebViewActivity under the key webUrl.
                        if (!StringUtils.isNullOrEmpty(advInfos.getAdvUrl())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("webUrl", advInfos.getAdvUrl());
                            IntentUtils.ToActivity(getActivity(), WebViewActivity.class, bundle);
                        }
                    }
                });
                // instantiateItem must add the page itself. The returned view is the key that
                // isViewFromObject compares and that destroyItem removes.
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // Pages are rebuilt whenever the list changes.
                return POSITION_NONE;
            }
        };
        vp_adv.setAdapter(advAdapter);
    }

    /**
     * Fixed request for the first page of 20 recommendations in the current city. The map is
     * wrapped with the action name before it is sent.
     */
    private void RequestRecommend() {
        HashMap<String, String> map = new HashMap<>();
        map.put("cityid", MyApplication.getInstance().getCity().getCityid());
        map.put("page", "1");
        map.put("pagesize", "20");
        homePresenter.RequestRecommend(NetUtils.getMapParamer("EffectImageRecommend", map));
    }

    /**
     * Asks the server for adverts for the current city, with the action Adv.
     */
    private void RequestAdvertise() {
        HashMap<String, String> map = new HashMap<>();
        map.put("apptype", "2");
        map.put("cityid", MyApplication.getInstance().getCity().getCityid());
        homePresenter.RequestAdvertise(NetUtils.getMapParamer("Adv", map));
    }

    @Override
    public void ResultRecommendPreLoad(List<Recommends> list) {
        // A null or empty stored list leaves the shown list alone, and the server is asked in
        // every case.
        if (list != null && list.size() > 0) {
            recommendsList.clear();
            recommendsList.addAll(list);
            mainFragmentAdapter.notifyDataSetChanged();
        }
        // The server's list is asked for only after the stored one is shown, so it always wins.
        RequestRecommend();
    }

    @Override
    public void ResultAdvPreLoad(List<AdvInfos> list) {
        // Same as for recommendations: the stored adverts fill the banner only if there are some.
        if (list != null && list.size() > 0) {
            advInfosList.clear();
            advInfosList.addAll(list);
            advAdapter.notifyDataSetChanged();
        }
        // Called on every outcome, including a failed read, so the banner still gets its server
        // request.
        RequestAdvertise();
    }

    @Override
    public void ResultRecommendSuccess(List<Recommends> list) {
        // Cleared first, so a null or empty server list removes the stored items that the preload
        // showed.
        recommendsList.clear();
        if (list != null) {
            recommendsList.addAll(list);
        }
        mainFragmentAdapter.notifyDataSetChanged();
    }

    @Override
    public void ResultRecommendFailure(String failureStr) {
        // Recommendation failures are shown to the user; advert failures are only logged.
        UtilsToast.getInstance(getActivity()).toast(failureStr);
    }

    @Override
    public void ResultAdvSuccess(List<AdvInfos> list) {
        // Same replace rule as for recommendations. A null list leaves the banner with no pages.
        advInfosList.clear();
        if (list != null) {
            advInfosList.addAll(list);
        }
        advAdapter.notifyDataSetChanged();
    }

    @Override
    public void ResultAdvFailure(String failureStr) {
        // Logged only, so the banner keeps whatever the preload put in it.
        UtilsLog.i("str", failureStr);
    }

    @Override
    public void onClick(View v) {
        // Only the three entries registered in initializeView use this listener. Any other id is
        // ignored.
        switch (v.getId()) {
            case R.id.tv_decorationPic:
                IntentUtils.ToActivity(getActivity(), DecorationPicActivity.class);
                break;
            case R.id.tv_lookDesigner:
                IntentUtils.ToActivity(getActivity(), LookDesignerActivity.class);
                break;
            case R.id.tv_lookMaster:
                IntentUtils.ToActivity(getActivity(), LookMasterActivity.class);
                break;
        }
    }
}
