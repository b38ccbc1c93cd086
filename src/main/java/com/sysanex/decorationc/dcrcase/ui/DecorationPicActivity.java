/*
 * Shows a paged list of decoration case images under a three-tab drop-down filter (style, house
 * type, area), and is the view that a DecorationPicPresenterImpl calls back into. Each load goes
 * through GetDataFromNet, which packs the current page and filter ids into a request for the
 * presenter. The presenter answers through showProgress, then ResultCaseListSuccess or
 * ResultCaseListFailure, each carrying a loadWay code. Code -100 comes from onStart, a filter pick
 * or a retry, 100 from pull-to-refresh and 200 from load-more, and it decides whether rows are
 * cleared and which indicator is reset. The filter options arrive separately through
 * ResultStyleData, ResultHouseTypeData and ResultAreaData after RequestNavigationData.
 */
package com.sysanex.decorationc.dcrcase.ui;

import android.os.Bundle;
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
import com.sysanex.decorationc.base.BaseActivity;
import com.sysanex.decorationc.beans.CaseImageListInfo;
import com.sysanex.decorationc.dcrcase.DecorationPicAdapterNew;
import com.sysanex.decorationc.dcrcase.presenter.DecorationPicPresenterImpl;
import com.sysanex.decorationc.dcrcase.view.DecorationPicView;
import com.sysanex.decorationc.looking.DropDownAdapter;
import com.sysanex.decorationc.looking.DropDownAdapter.Item;
import com.sysanex.decorationc.net.NetUtils;
import com.sysanex.decorationc.utils.UtilsLog;
import com.sysanex.decorationc.utils.UtilsToast;
import com.sysanex.decorationc.widget.DropDownMenu;
import com.sysanex.decorationc.widget.pulltolistview.WListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * function 装修美图
 */
public class DecorationPicActivity extends BaseActivity implements
        WListView.OnLoadMoreListener, DecorationPicView {
    private LinearLayout ll_Prompt;
    private TextView tv_Prompt;
    private WListView wlistview;
    private DropDownAdapter styleGVadapter;//风格gridview适配器
    private DropDownAdapter housetypeGVadapter;//户型gridview适配器
    private DropDownAdapter areaGVadapter;//面积gridview适配器
    private ProgressBar progressBar;
    private DropDownMenu dropDownMenu;
    /**
     * Tab titles; the three init methods add their popup views to popupViews in this same order.
     */
    private String[] headers = {"风格", "户型", "面积"};
    private List<View> popupViews = new ArrayList<View>();
    /**
     * Rows shown by the list; the adapter is built with this object, so it is only cleared and
     * refilled in place, each time followed by notifyDataSetChanged.
     */
    private List<CaseImageList> CaseImageList = new ArrayList<>();
    private ArrayList<Item> style = new ArrayList<>();
    private ArrayList<Item> houseType = new ArrayList<>();
    private DecorationPicAdapterNew decorationPicAdapter;
    private DecorationPicPresenterImpl decorationpicpresenterimpl;
    private ArrayList<Item> areas = new ArrayList<>();
    /**
     * This is the next page to request. It is set back to 1 before any fresh load and raised by
     * one only after a page arrives; a failed refresh puts it back after the rows still shown.
     */
    private int CurrentPage = 1;
    /**
     * Rows asked for per page; also used to work CurrentPage back out of the row count after a
     * failed refresh.
     */
    private int pageSize = 20;
    /**
     * Replaced by the server's count on each success; onLoadMore compares the row count against it
     * to stop paging.
     */
    private int totalCount;//全部数量
    /**
     * Reused for every request; GetDataFromNet clears it first so no key from an earlier call
     * remains.
     */
    private HashMap<String, String> map;
    /**
     * Each filter id starts at "-1" and is sent as it is until an item is picked in the matching
     * popup.
     */
    private String housetypeid = "-1";//户型id
    private String housestyeid = "-1";//风格id
    private String areaid = "-1";//面积id
    private String cityid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.decorationpicactivity_layout);
        setLeftBack();
        setHeadTitle("装修美图");
        initializeView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on first show and again whenever the activity returns to the foreground, so
        // each return reloads from page 1 and asks for the filter options again.
        CurrentPage = 1;
        GetDataFromNet(-100);
        decorationpicpresenterimpl.RequestNavigationData();
    }

    private void initializeView() {
        map = new HashMap<>();
        decorationpicpresenterimpl = new DecorationPicPresenterImpl(this);
        dropDownMenu = (DropDownMenu) findViewById(R.id.dropDownMenu);
        // These three calls must stay in this order to keep popupViews lined up with headers.
        initializeStyleBar();
        initializeHouseTypeBar();
        initializeAreaBar();
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.basewaterlist_layout, null);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        wlistview = (WListView) contentView.findViewById(R.id.pull_ListView);
        progressBar = (ProgressBar) contentView
                .findViewById(R.id.progressBar);
        ll_Prompt = (LinearLayout) contentView.findViewById(R.id.ll_Prompt);
        tv_Prompt = (TextView) contentView.findViewById(R.id.tv_Prompt);
        decorationPicAdapter = new DecorationPicAdapterNew(
                this, CaseImageList);
        wlistview.setAdapter(decorationPicAdapter);
        dropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews,
                contentView);
        wlistview.setPullRefreshEnable(true);
        wlistview.setCanLoadMore(true);
        wlistview.setOnLoadMoreListener(this);
    }

    private void initializeStyleBar() {
        View styleView = LayoutInflater.from(this).inflate(
                R.layout.dropgridview_layout, null);
        ListView styleGV = (ListView) styleView
                .findViewById(R.id.gridview);
        styleGVadapter = new DropDownAdapter(DecorationPicActivity.this,
                style);
        styleGV.setAdapter(styleGVadapter);
        popupViews.add(styleView);
        styleGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                styleGVadapter.setCheckItem(position);
                dropDownMenu.setTabText(style.get(position).getName());
                dropDownMenu.closeMenu();
                // Only the style id changes; the other two filters keep their ids, and paging
                // restarts at page 1 with a full reload.
                housestyeid = style.get(position).getId();
                CurrentPage = 1;
                GetDataFromNet(-100);
            }
        });
    }

    private void initializeHouseTypeBar() {
        View housetypeView = LayoutInflater.from(this).inflate(
                R.layout.dropgridview_layout, null);
        ListView housetypeGV = (ListView) housetypeView
                .findViewById(R.id.gridview);
        housetypeGVadapter = new DropDownAdapter(DecorationPicActivity.this,
                houseType);
        housetypeGV.setAdapter(housetypeGVadapter);
        popupViews.add(housetypeView);
        housetypeGV
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        housetypeGVadapter.setCheckItem(position);
                        dropDownMenu.setTabText(houseType.get(position).getName());
                        dropDownMenu.closeMenu();
                        // Only the house type id changes; paging restarts at page 1 with a full
                        // reload under the other two filters as they stand.
                        housetypeid = houseType
                                .get(position).getId();
                        CurrentPage = 1;
                        GetDataFromNet(-100);
                    }
                });
    }

    private void initializeAreaBar() {
        View areaView = LayoutInflater.from(this).inflate(
                R.layout.dropgridview_layout, null);
        ListView areaGV = (ListView) areaView.findViewById(R.id.gridview);
        areaGVadapter = new DropDownAdapter(DecorationPicActivity.this, areas);
        areaGV.setAdapter(areaGVadapter);
        popupViews.add(areaView);
        areaGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                areaGVadapter.setCheckItem(position);
                dropDownMenu.setTabText(areas.get(position).getName());
                dropDownMenu.closeMenu();
                // Only the area id changes; paging restarts at page 1 with a full reload under the
                // other two filters as they stand.
                areaid = areas.get(position).getId();
                CurrentPage = 1;
                GetDataFromNet(-100);
            }
        });
    }

    @Override
    public void onRefresh() {
        // The old rows stay on screen during a refresh; they are replaced only when page 1
        // arrives.
        CurrentPage = 1;
        GetDataFromNet(100);
    }

    @Override
    public void onLoadMore() {
        // Paging stops once the rows held reach the total from the last success, e.g. 40 rows
        // against a total of 40 ends here with a toast; otherwise the next page is asked for with
        // code 200, and CurrentPage stays unchanged until it arrives.
        if (CaseImageList.size() >= totalCount) {
            UtilsLog.i("str", "上拉加载没==");
            UtilsToast.getInstance(this).toast("暂无更多数据");
            wlistview.onLoadMoreComplete();
        } else {
            GetDataFromNet(200);
        }
    }

    /**
     * 网络数据 加载CaseImageList列表
     */
    private void GetDataFromNet(int loadWay) {
        map.clear();
        map.put("page", String.valueOf(CurrentPage));
        map.put("pagesize", String.valueOf(pageSize));
        map.put("housetypeid", housetypeid);
        map.put("HouseStyeId", housestyeid);
        map.put("areaid", areaid);
        // The city is read from the application on every call, so a city change counts from the
        // next request on.
        map.put("cityid", MyApplication.getInstance().getCity().getCityid());
        map.put("userid", "0");
        decorationpicpresenterimpl.RequestCaseList(loadWay,
                NetUtils.getMapParamer("CaseImageList", map));
    }

    @Override
    public void ResultStyleData(List<Item> styleItems) {
        // Refilled in place because the style adapter holds this list object; the same holds for
        // the house type and area lists below.
        style.clear();
        style.addAll(styleItems);
        styleGVadapter.notifyDataSetChanged();
    }

    @Override
    public void ResultHouseTypeData(List<Item> houseTypeItems) {
        houseType.clear();
        houseType.addAll(houseTypeItems);
        housetypeGVadapter.notifyDataSetChanged();
    }

    @Override
    public void ResultAreaData(List<Item> areaItems) {
        areas.clear();
        areas.addAll(areaItems);
        areaGVadapter.notifyDataSetChanged();
    }

    @Override
    public void showProgress(int loadWay) {
        // Only a full reload clears the rows and swaps the list for the spinner; refresh and
        // load-more leave the list on screen.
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
    public void ResultCaseListSuccess(int loadWay, CaseImageListInfo info) {
        // Parsed before any row change, so a count that is not a number throws
        // NumberFormatException and leaves the list as it was.
        totalCount = Integer.parseInt(info.getCount());
        // A refresh replaces the rows with page 1, while load-more keeps them and appends.
        if (loadWay == 100) {
            wlistview.stopRefresh();
            CaseImageList.clear();
        } else if (loadWay == 200) {
            wlistview.onLoadMoreComplete();
        } else if (loadWay == -100) {
            CaseImageList.clear();
            loadSuccess();
        }
        // Raised after every success whatever the code, so once page 1 has arrived the next
        // load-more asks for page 2.
        CurrentPage++;
        CaseImageList.addAll(info.getCaseImageInfoList());
        decorationPicAdapter.notifyDataSetChanged();
    }

    @Override
    public void ResultCaseListFailure(int loadWay, String failureStr) {
        UtilsToast.getInstance(this).toast(failureStr);
        if (loadWay == 100) {
            // With 40 rows held and pageSize 20, the line below sets CurrentPage to 40 / 20 + 1 =
            // 3.
            wlistview.stopRefresh();
            // The old rows stay; the page goes back to just after them.
            CurrentPage = CaseImageList.size() / pageSize + 1;
        } else if (loadWay == 200) {
            // CurrentPage is left as it was, so the next load-more asks for the same page again.
            wlistview.onLoadMoreFailure();
        } else if (loadWay == -100) {
            // A failed full reload hides the list and turns the prompt into a retry that starts
            // again from page 1.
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
    public void loadStart() {
        wlistview.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        ll_Prompt.setVisibility(View.GONE);
    }

    @Override
    public void loadNoData() {
        wlistview.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        ll_Prompt.setVisibility(View.VISIBLE);
        tv_Prompt.setText(R.string.noneData);
    }

    @Override
    public void loadFailure(View.OnClickListener lisenter) {
        wlistview.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        ll_Prompt.setVisibility(View.VISIBLE);
        tv_Prompt.setText(R.string.baseAgain);
        ll_Prompt.setClickable(true);
        ll_Prompt.setEnabled(true);
        ll_Prompt.setOnClickListener(lisenter);
    }

    @Override
    public void loadSuccess() {
        // Disabling the prompt keeps a retry listener left by loadFailure from firing while the
        // list is shown.
        ll_Prompt.setClickable(false);
        ll_Prompt.setEnabled(false);
        wlistview.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        ll_Prompt.setVisibility(View.GONE);
    }
}
