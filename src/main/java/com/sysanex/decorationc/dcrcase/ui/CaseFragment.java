/*
 * Shows a paged list of decoration cases under a three-tab drop-down filter (style, house type,
 * area) and drives it through CasePresenterImpl. On first creation it builds the views once and
 * asks for cached preload data and the filter options; cached rows are shown and a list refresh is
 * started 500 ms later, otherwise a full reload with progress runs. Every network load goes
 * through GetDataFromNet, which rebuilds the shared parameter map from CurrentPage, pageSize and
 * the three selected filter ids. Results return as CaseView callbacks, where the loadWay code
 * decides which indicator to stop and whether the list is cleared before the new page is appended.
 */
package com.sysanex.decorationc.dcrcase.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import bean.CaseImageList;

import com.sysanex.decorationc.MyApplication;
import com.sysanex.decorationc.R;
import com.sysanex.decorationc.beans.CaseImageListInfo;
import com.sysanex.decorationc.dcrcase.DecorationPicAdapterNew;
import com.sysanex.decorationc.dcrcase.presenter.CasePresenterImpl;
import com.sysanex.decorationc.dcrcase.view.CaseView;
import com.sysanex.decorationc.looking.DropDownAdapter;
import com.sysanex.decorationc.net.NetUtils;
import com.sysanex.decorationc.utils.ConstantValues;
import com.sysanex.decorationc.utils.DateUtils;
import com.sysanex.decorationc.utils.SharedPreferencesUtils;
import com.sysanex.decorationc.utils.StringUtils;
import com.sysanex.decorationc.utils.UtilsToast;
import com.sysanex.decorationc.widget.DropDownMenu;
import com.sysanex.decorationc.widget.pulltolistview.WListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class CaseFragment extends Fragment implements WListView.OnLoadMoreListener, CaseView, AdapterView.OnItemClickListener {

        /**
         * Tab titles in filter order: index 0 goes with tag 1 (style), 1 with tag 2, 2 with tag 3;
         * a title is restored when the first option of its list is picked.
         */
        private String[] headers = {"风格", "户型", "面积"};
        private CasePresenterImpl casepresenterimpl;
        private DropDownMenu dropDownMenu;
        private DropDownAdapter styleGVadapter;
        private DropDownAdapter housetypeGVadapter;
        private DropDownAdapter areaGVadapter;
        /**
         * Popups must be added in the same order as headers, since both lists are passed together
         * to setDropDownMenu.
         */
        private List<View> popupViews = new ArrayList<>();
        private DecorationPicAdapterNew decorationPicAdapter;
        /**
         * Backing list shared with decorationPicAdapter; it is mutated in place and followed by
         * notifyDataSetChanged, never replaced.
         */
        private List<CaseImageList> CaseImageList = new ArrayList<>();
        /**
         * Reused request map; GetDataFromNet clears and refills it on every call.
         */
        private HashMap<String, String> map;
        /**
         * Kept across view recreation so the inflated tree and loaded rows survive; onCreateView
         * detaches it from any old parent before returning it.
         */
        private View rootView;
        private WListView wlistview;
        private ProgressBar progressBar;
        private LinearLayout ll_Prompt;
        private TextView tv_Prompt;
        /**
         * Filter option lists owned by the fragment and shared with their adapters; the
         * Result*Data callbacks refill them in place.
         */
        private ArrayList<DropDownAdapter.Item> style = new ArrayList<>();
        private ArrayList<DropDownAdapter.Item> houseType = new ArrayList<>();
        private ArrayList<DropDownAdapter.Item> areas = new ArrayList<>();
        /**
         * The next page to request. It is reset to 1 before every fresh load and raised only on
         * success; a failed refresh puts it back after the rows still shown.
         */
        private int CurrentPage = 1;
        /**
         * Sent as pagesize and reused to compute CurrentPage after a failed refresh.
         */
        private int pageSize = 30;
        /**
         * "-1" is the starting value of each filter id and is sent until an option is picked.
         */
        private String housetypeid = "-1";
        private String housestyeid = "-1";
        private String areaid = "-1";
        /**
         * Total rows from the last successful load; onLoadMore stops once the list holds this
         * many. It starts at 0, so before any success every load-more call finishes at once.
         */
        private int totalCount;
        /**
         * Static, so it is shared by every instance and can be set from outside; onResume consumes
         * it by resetting it to false.
         */
        public static boolean isShowProgress = false;
        /**
         * Preference key for the time of the last successful load, written in
         * ResultCaseListSuccess and read in onResume.
         */
        private final String REFRESHTIME = "refreshTime";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initializeView must run before the two requests because it creates the presenter they
        // use.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.casefragment_layout, container, false);
            initializeView(rootView);
            CurrentPage = 1;
            // Preload is asked first; its callback either shows cached rows or starts the full
            // network load.
            casepresenterimpl.PreLoadRequestCaseList();
            casepresenterimpl.RequestNavigationData();
        }
        // A reused rootView may still be attached to the previous container; removing it avoids
        // returning a view that already has a parent.
        ViewGroup vg = (ViewGroup) rootView.getParent();
        if (vg != null) {
            vg.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refresh automatically when the last successful load is older than 5 units of TimeDiff
        String refreshTime = (String) SharedPreferencesUtils.getParam(getActivity(),REFRESHTIME,"");
        if (isShowProgress) {
            // The city picker set it: reload the first page for the new city.
            isShowProgress = false;
            CurrentPage = 1;
            GetDataFromNet(-100);
        } else if (!StringUtils.isNullOrEmpty(refreshTime)) {
            // TimeDiff returns text that is parsed as an int; a non-numeric result would throw
            // NumberFormatException here.
            if (Integer.parseInt(DateUtils.TimeDiff(refreshTime, DateUtils.getCurrentDate(ConstantValues.DATATYPE_ALL))) > 5) {
                wlistview.startRefresh();
            }
        }

    }

    private void initializeView(View rootView) {

        // The map and presenter are created before any request is made.
        map = new HashMap<String, String>();
        casepresenterimpl = new CasePresenterImpl(this);
        dropDownMenu = (DropDownMenu) rootView.findViewById(R.id.dropDownMenu);
        // Cleared so the three init methods leave exactly three popups, one per header.
        popupViews.clear();
        initializeStyleBar();
        initializeHouseTypeBar();
        initializeAreaBar();
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.basewaterlist_layout, null);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        wlistview = (WListView) contentView.findViewById(R.id.pull_ListView);
        progressBar = (ProgressBar) contentView.findViewById(R.id.progressBar);
        ll_Prompt = (LinearLayout) contentView.findViewById(R.id.ll_Prompt);
        tv_Prompt = (TextView) contentView.findViewById(R.id.tv_Prompt);
        decorationPicAdapter = new DecorationPicAdapterNew(getActivity(), CaseImageList);
        wlistview.setAdapter(decorationPicAdapter);
        dropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);
        wlistview.setPullRefreshEnable(true);
        wlistview.setCanLoadMore(true);
        wlistview.setOnLoadMoreListener(this);
    }

    private void initializeStyleBar() {
        View styleView = LayoutInflater.from(getActivity()).inflate(R.layout.dropgridview_layout, null);
        ListView styleGV = (ListView) styleView.findViewById(R.id.gridview);
        // The tag tells onItemClick which filter list was tapped: 1 style, 2 house type, 3 area.
        styleGV.setTag(new Integer(1));
        styleGV.setOnItemClickListener(this);
        styleGVadapter = new DropDownAdapter(getActivity(), style);
        styleGV.setAdapter(styleGVadapter);
        popupViews.add(styleView);
    }

    private void initializeHouseTypeBar() {
        View housetypeView = LayoutInflater.from(getActivity()).inflate(R.layout.dropgridview_layout, null);
        ListView housetypeGV = (ListView) housetypeView.findViewById(R.id.gridview);
        housetypeGVadapter = new DropDownAdapter(getActivity(), houseType);
        housetypeGV.setAdapter(housetypeGVadapter);
        // Tag 2 routes clicks to the house-type branch.
        housetypeGV.setTag(new Integer(2));
        popupViews.add(housetypeView);
        housetypeGV.setOnItemClickListener(this);
    }

    private void initializeAreaBar() {
        View areaView = LayoutInflater.from(getActivity()).inflate(R.layout.dropgridview_layout, null);
        ListView areaGV = (ListView) areaView.findViewById(R.id.gridview);
        areaGVadapter = new DropDownAdapter(getActivity(), areas);
        areaGV.setAdapter(areaGVadapter);
        // Tag 3 routes clicks to the area branch.
        areaGV.setTag(new Integer(3));
        popupViews.add(areaView);
        areaGV.setOnItemClickListener(this);
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1; the old rows stay until the success callback clears
        // them.
        CurrentPage = 1;
        GetDataFromNet(100);
    }

    @Override
    public void onLoadMore() {
        // Example: 30 rows shown with totalCount 30 ends loading; with totalCount 45, page 2 is
        // requested.
        if (CaseImageList.size() >= totalCount) {
            wlistview.onLoadMoreComplete();
        } else {
            // CurrentPage already points at the next page because each success increments it.
            GetDataFromNet(200);
        }
    }

    // loadWay: 100 = pull refresh, 200 = load more, -100 = full reload with progress view
    private void GetDataFromNet(int loadWay) {
        // Clearing first leaves no stale keys from an earlier request.
        map.clear();
        map.put("page", String.valueOf(CurrentPage));
        map.put("pagesize", String.valueOf(pageSize));
        map.put("housetypeid", housetypeid);
        map.put("HouseStyeId", housestyeid);
        map.put("areaid", areaid);
        // The city id is read on each request, so a city change takes effect on the next load.
        map.put("cityid", MyApplication.getInstance().getCity().getCityid());
        map.put("userid", "0");
        // The filled map goes through NetUtils.getMapParamer with the name "CaseImageList", and
        // its result is what the presenter sends.
        casepresenterimpl.RequestCaseList(loadWay, NetUtils.getMapParamer("CaseImageList", map));
    }

    @Override
    public void ResultStyleData(List<DropDownAdapter.Item> styleItems) {
        // Cleared and refilled in place because the adapter holds this same list; the other two
        // filters work the same way.
        style.clear();
        style.addAll(styleItems);
        styleGVadapter.notifyDataSetChanged();
    }

    @Override
    public void ResultHouseTypeData(List<DropDownAdapter.Item> houseTypeItems) {
        houseType.clear();
        houseType.addAll(houseTypeItems);
        housetypeGVadapter.notifyDataSetChanged();
    }

    @Override
    public void ResultAreaData(List<DropDownAdapter.Item> areaItems) {
        areas.clear();
        areas.addAll(areaItems);
        areaGVadapter.notifyDataSetChanged();
    }

    @Override
    public void showProgress(int loadWay) {
        // Only a full reload (-100) clears rows and shows the progress bar; refresh and load-more
        // keep the list visible and use the list's own indicators.
        if (loadWay == -100) {
            CaseImageList.clear();
            loadStart();
        }
    }

    @Override
    public void showNoData() {
        loadNoData();
    }

    @Override
    public void ResultCaseListSuccess(int loadWay, CaseImageListInfo Info) {
        SharedPreferencesUtils.setParam(getActivity(),REFRESHTIME, DateUtils.getCurrentDate(ConstantValues.DATATYPE_ALL));
        // The count arrives as text and is parsed on every success, so a filter change also
        // updates the load-more limit.
        totalCount = Integer.parseInt(Info.getCount());
        if (loadWay == 100) {
            wlistview.stopRefresh();
            // Refresh replaces rows only now, after new data arrived, so a failed refresh leaves
            // the old list in place.
            CaseImageList.clear();
        } else if (loadWay == 200) {
            wlistview.onLoadMoreComplete();
        } else if (loadWay == -100) {
            CaseImageList.clear();
            // Full reload swaps the progress bar back for the list.
            loadSuccess();
        }
        // Incremented for every loadWay. Example: after a refresh of page 1, CurrentPage becomes
        // 2, the page load-more asks for next.
        CurrentPage++;
        // Rows are appended after the clears above, so refresh and full reload end with only this
        // page.
        CaseImageList.addAll(Info.getCaseImageInfoList());
        decorationPicAdapter.notifyDataSetChanged();

    }

    @Override
    public void ResultCaseListFailure(int loadWay, String failureStr) {
        // A failed load more leaves CurrentPage unchanged, so load-more asks for the same page
        // again; a failed refresh puts it back after the rows still shown.
        UtilsToast.getInstance(getActivity()).toast(failureStr);
        if (loadWay == 100) {
            wlistview.stopRefresh();
            // Integer division: 60 rows with pageSize 30 gives 60/30+1 = 3; 45 rows gives 45/30+1
            // = 2, so a partly filled page is fetched again.
            CurrentPage = CaseImageList.size() / pageSize + 1;
        } else if (loadWay == 200) {
            wlistview.onLoadMoreFailure();
        } else if (loadWay == -100) {
            // The prompt becomes a retry button that restarts from page 1 with a full reload.
            loadFailure(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CurrentPage = 1;
                    GetDataFromNet(-100);
                }
            });
        }
    }

    @Override
    public void ResultCaseListPreLoad(List<CaseImageList> list) {
        // A null or empty cache falls through to a full network load.
        if (list != null && list.size() > 0) {
            // The list is made visible before rows are added, so cached data shows without the
            // progress bar.
            loadSuccess();
            CaseImageList.clear();
            CaseImageList.addAll(list);
            decorationPicAdapter.notifyDataSetChanged();
            // Show cached data first, then refresh from the network shortly after
            handle.sendEmptyMessageDelayed(1,500);
        } else {
            GetDataFromNet(-100);
        }
    }
    /**
     * Only message 1 is handled; the delayed message posted after a preload arrives here and
     * starts the list refresh.
     */
    Handler handle = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what){
                case 1:
                    wlistview.startRefresh();
                    break;
            }
        }
    };
    /**
     * The four load* methods switch among list, progress bar and prompt, each leaving exactly one
     * of the three visible.
     */
    public void loadStart() {
        wlistview.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        ll_Prompt.setVisibility(View.GONE);
    }

    public void loadNoData() {
        wlistview.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        ll_Prompt.setVisibility(View.VISIBLE);
        tv_Prompt.setText(R.string.noneData);
    }

    public void loadFailure(View.OnClickListener lisenter) {
        wlistview.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        ll_Prompt.setVisibility(View.VISIBLE);
        tv_Prompt.setText(R.string.baseAgain);
        // Clickable and enabled are turned back on here because loadSuccess turns them off.
        ll_Prompt.setClickable(true);
        ll_Prompt.setEnabled(true);
        ll_Prompt.setOnClickListener(lisenter);
    }

    public void loadSuccess() {
        // Disabling the prompt keeps an old retry listener from firing once the list is shown.
        ll_Prompt.setClickable(false);
        ll_Prompt.setEnabled(false);
        wlistview.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        ll_Prompt.setVisibility(View.GONE);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tag set in the init methods selects the filter; a tag other than 1 to 3 matches no
        // case and nothing happens.
        int type = (int) parent.getTag();
        switch (type) {
            case 1:
                styleGVadapter.setCheckItem(position);
                // Picking position 0 restores the tab's header title; any other position shows the
                // option's name.
                dropDownMenu.setTabText(position == 0 ? headers[0] : style.get(position).getName());
                dropDownMenu.closeMenu();
                // The stored id is sent as HouseStyeId on later requests; picking any option, the
                // first included, starts a full reload from page 1.
                housestyeid = style.get(position).getId();
                CurrentPage = 1;
                GetDataFromNet(-100);
                break;
            case 2:
                housetypeGVadapter.setCheckItem(position);
                dropDownMenu.setTabText(position == 0 ? headers[1] : houseType.get(position).getName());
                dropDownMenu.closeMenu();
                housetypeid = houseType.get(position).getId();
                CurrentPage = 1;
                GetDataFromNet(-100);
                break;
            case 3:
                areaGVadapter.setCheckItem(position);
                dropDownMenu.setTabText(position == 0 ? headers[2] : areas.get(position).getName());
                dropDownMenu.closeMenu();
                areaid = areas.get(position).getId();
                CurrentPage = 1;
                GetDataFromNet(-100);
                break;
        }
    }

}
