/*
 * Shows a paged list from the GongzhangList request, filtered by city and by the JobType parameter
 * through two drop-down lists above a pull-to-refresh list. Every list query goes through
 * GetDataFromNet to the presenter, which answers through the LookMasterView callbacks with the
 * loadWay code of the request, so each result branch can replace rows, append them, or switch the
 * full-screen loading state. cityid, jobtypeid, CurrentPage and totalCount are shared by the click
 * handlers, the refresh and load-more hooks and the callbacks. A filter change resets CurrentPage
 * to 1 before reloading.
 */
package com.sysanex.decorationc.looking.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import bean.City;
import bean.JobAge;

import com.sysanex.decorationc.R;
import com.sysanex.decorationc.base.BaseActivity;
import com.sysanex.decorationc.beans.GongzhangListBean;
import com.sysanex.decorationc.looking.DropDownAdapter;
import com.sysanex.decorationc.looking.LookMasterAdapter;
import com.sysanex.decorationc.looking.presenter.LookMasterPresenterImpl;
import com.sysanex.decorationc.looking.view.LookMasterView;
import com.sysanex.decorationc.net.NetUtils;
import com.sysanex.decorationc.utils.UtilsLog;
import com.sysanex.decorationc.utils.UtilsToast;
import com.sysanex.decorationc.widget.DropDownMenu;
import com.sysanex.decorationc.widget.pulltolistview.WListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class LookMasterActivity extends BaseActivity implements WListView.OnLoadMoreListener,LookMasterView {
	private DropDownMenu dropDownMenu;
	/**
	 * Default tab labels, restored when the first row of a drop-down is picked.
	 */
	private String headers[] = { "城市", "工龄"};
	private List<View> popupViews = new ArrayList<View>();
	/**
	 * Drop-down rows for the city filter; jobtypes below holds the rows for the second tab.
	 */
	private ArrayList<DropDownAdapter.Item> citys = new ArrayList<DropDownAdapter.Item>();
	private DropDownAdapter cityAdapter;
	private ArrayList<DropDownAdapter.Item> jobtypes = new ArrayList<DropDownAdapter.Item>();
	private DropDownAdapter yearsAdapter;
	private LookMasterPresenterImpl lookmasterpresenterimp;
	private ProgressBar progressBar;
	private WListView wlistview;
	private LinearLayout ll_Prompt;
	private TextView tv_Prompt;
	private HashMap<String, String> map;
	/**
	 * 1-based page to request next; it goes up after each success and is set back to 1 on a filter
	 * change, a refresh or a retry.
	 */
	private int CurrentPage = 1;
	private int pageSize = 20;

	/**
	 * "-1" means no filter: GetDataFromNet leaves that parameter out, and it is the id of the 全部
	 * rows added by the result callbacks.
	 */
	private String cityid = "-1";
	private String jobtypeid = "-1";
	/**
	 * Total from the last successful response, checked by onLoadMore.
	 */
	private int totalCount;
	private LookMasterAdapter lookMasterAdapter;
	/**
	 * Backing rows for lookMasterAdapter; the callbacks change the list in place, then notify the
	 * adapter.
	 */
	private List<GongzhangListBean.GongZhangList> GongzhangList = new ArrayList<GongzhangListBean.GongZhangList>();

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.lookmasteractivity_layout);
		setLeftBack();
		setHeadTitle("工长");
		initializeView();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initializeView() {
		map=new HashMap<String, String>();
		lookmasterpresenterimp = new LookMasterPresenterImpl(this);
		dropDownMenu = (DropDownMenu) findViewById(R.id.dropDownMenu);
		// The order of these two calls sets the order of popupViews to match headers.
		initializeCityBar();
		initializeJobAgeBar();
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.baselist_layout, null);
		wlistview = (WListView) contentView.findViewById(R.id.wlistview);
		progressBar = (ProgressBar) contentView
				.findViewById(R.id.progressBar);
		ll_Prompt = (LinearLayout) contentView.findViewById(R.id.ll_Prompt);
		tv_Prompt = (TextView) contentView.findViewById(R.id.tv_Prompt);
		// The content view was inflated without a parent, so it is given params that fill the
		// menu's content area.
		contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		lookMasterAdapter = new LookMasterAdapter(LookMasterActivity.this,
				GongzhangList);

		wlistview.setAdapter(lookMasterAdapter);
		dropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews,
				contentView);
		wlistview.setCanLoadMore(true);
		wlistview.setOnLoadMoreListener(LookMasterActivity.this);
		wlistview.setPullRefreshEnable(true);
		// The filter options are requested first, then page 1 of the list; the drop-downs stay
		// empty until ResultCityData and ResultJobAgeData run.
		lookmasterpresenterimp.RequestNavigationData();
		GetDataFromNet(-100);
	}

	private void initializeCityBar() {
		ListView cityView = new ListView(this);
		cityAdapter = new DropDownAdapter(this, citys);
		cityView.setDividerHeight(0);
		cityView.setAdapter(cityAdapter);
		popupViews.add(cityView);
		cityView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Picking a row stores its id and reloads page 1 with -100, replacing the whole
				// list behind the full-screen progress bar.
				cityAdapter.setCheckItem(position);
				dropDownMenu.setTabText(position == 0 ? headers[0] : citys.get(
						position).getName());
				dropDownMenu.closeMenu();
				cityid = citys.get(position).getId();
				CurrentPage = 1;
				GetDataFromNet(-100);
			}
		});
	}

	private void initializeJobAgeBar() {
		ListView yearsView = new ListView(this);
		yearsView.setDividerHeight(0);
		yearsAdapter = new DropDownAdapter(this, jobtypes);
		yearsView.setAdapter(yearsAdapter);
		popupViews.add(yearsView);
		yearsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The chosen id is sent under the JobType key on the next request unless it is
				// "-1".
				yearsAdapter.setCheckItem(position);
				dropDownMenu.setTabText(position == 0 ? headers[1] : jobtypes
						.get(position).getName());
				dropDownMenu.closeMenu();
				jobtypeid = jobtypes.get(position).getId();
				CurrentPage = 1;
				GetDataFromNet(-100);
			}
		});
	}

	@Override
	public void onRefresh() {
		// Old rows stay visible until the refresh succeeds, because the list is cleared only in
		// the success callback.
		CurrentPage = 1;
		GetDataFromNet(100);
	}

	@Override
	public void onLoadMore() {

		// Example: totalCount 30 with 20 rows asks for page 2; once its 10 rows arrive, 30 >= 30
		// and further pulls only show the toast.
		if (GongzhangList.size() >= totalCount) {
			UtilsLog.i("str", "上拉加载没==");
			UtilsToast.getInstance(LookMasterActivity.this).toast("暂无更多数据");
			wlistview.onLoadMoreComplete();
		} else {
			GetDataFromNet(200);
		}
	}

	// loadWay: -100 first load, 100 pull to refresh, 200 load more
	private void GetDataFromNet(int loadWay) {
		// Clearing drops the previous filters; page and pagesize are always sent, and cityid and
		// JobType only when they are not "-1".
		map.clear();
		if(!"-1".equals(cityid)){
			map.put("cityid", cityid);
		}
        map.put("page", String.valueOf(CurrentPage));
        map.put("pagesize", String.valueOf(pageSize));
        if(!"-1".equals(jobtypeid)){
        	map.put("JobType", jobtypeid);
        }
		lookmasterpresenterimp.RequestLookMaster(loadWay,
				NetUtils.getMapParamer("GongzhangList", map));
	}

	@Override
	public void ResultCityData(List<City> cities) {
		// Adds a 全部 row with id "-1" ahead of the received cities, so choosing it removes the city
		// filter.
		DropDownAdapter.Item item = new DropDownAdapter.Item();
		item.setName("全部");
		item.setId("-1");
		citys.add(item);
		for (City city : cities) {
			DropDownAdapter.Item cityItem = new DropDownAdapter.Item();
			cityItem.setName(city.getName());
			cityItem.setId(city.getID());
			citys.add(cityItem);
		}
		cityAdapter.notifyDataSetChanged();
	}

	@Override
	public void ResultJobAgeData(List<JobAge> jobAges) {
		// Same pattern for the second filter: a 全部 row with id "-1", then one row per JobAge using
		// its name and ID.
		DropDownAdapter.Item item = new DropDownAdapter.Item();
		item.setName("全部");
		item.setId("-1");
		jobtypes.add(item);
		for (JobAge jobAge : jobAges) {
			DropDownAdapter.Item jobAgeItem = new DropDownAdapter.Item();
			jobAgeItem.setName(jobAge.getName());
			jobAgeItem.setId(jobAge.getID());
			jobtypes.add(jobAgeItem);
		}
		yearsAdapter.notifyDataSetChanged();
	}

	@Override
	public void showProgress(int loadWay) {
		// Refresh and load more keep the list visible and rely on the list's own indicators.
		if (loadWay == -100) {
			loadStart();
		}
	}

	@Override
	public void showNoData() {
		loadNoData();
	}

	@Override
	public void ResultLookMasterSuccess(int loadWay, GongzhangListBean info) {
		// A count that is not a decimal integer makes parseInt throw before any rows change.
		totalCount = Integer.parseInt(info.getCount());
		if (loadWay == 100) {
			wlistview.stopRefresh();
			GongzhangList.clear();
		} else if (loadWay == 200) {

			wlistview.onLoadMoreComplete();
		} else if (loadWay == -100) {
			GongzhangList.clear();
			loadSuccess();
		}
		// Raised after every success; with 20 rows already loaded from page 1, a load more
		// requests page 2 and leaves 3.
		CurrentPage++;
		GongzhangList.addAll(info.getGongzhanglist());
		lookMasterAdapter.notifyDataSetChanged();

	}

	@Override
	public void ResultLookMasterFailure(int loadWay, String failureStr) {
		UtilsToast.getInstance(LookMasterActivity.this).toast(failureStr);
		if (loadWay == 100) {
			// onRefresh had set CurrentPage to 1; with 40 rows kept, the line below gives 40 / 20
			// + 1 = 3.
			wlistview.stopRefresh();
			// The old rows stay; the page goes back to just after them.
			CurrentPage = GongzhangList.size() / pageSize + 1;
		} else if (loadWay == 200) {
			// CurrentPage is unchanged, so the next load more repeats the failed page.
			wlistview.onLoadMoreFailure();
		} else if (loadWay == -100) {
			// The prompt area becomes a retry control that reloads from page 1.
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
	public void onBackPressed() {
		// 如果返回键按下，则优先处理popupWindow，关闭所有的popupWindow
		if (dropDownMenu.isShowing()) {
			dropDownMenu.closeMenu();
		} else {
			super.onBackPressed();
		}
	}
	
	
	
	/**
	 * These four methods switch between the list, the progress bar and the prompt area, leaving
	 * one of them visible.
	 */
	@Override
	public void loadStart(){
		wlistview.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		ll_Prompt.setVisibility(View.GONE);
	}
	
	@Override
	public void loadNoData(){
		wlistview.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
		ll_Prompt.setVisibility(View.VISIBLE);
		tv_Prompt.setText(R.string.noneData);
	}
	
	@Override
	public void loadFailure(){
		wlistview.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
		ll_Prompt.setVisibility(View.VISIBLE);
		tv_Prompt.setText(R.string.baseAgain);
	}
	
	@Override
	public void loadFailure(View.OnClickListener lisenter){
		// The parent class runs first; the listener is then attached to the prompt area so that
		// tapping it retries.
		super.loadFailure(lisenter);
		ll_Prompt.setOnClickListener(lisenter);
	}
	
	@Override
	public void loadSuccess(){
		wlistview.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
		ll_Prompt.setVisibility(View.GONE);
	}


}
