/*
 * Shows a paged, filterable list of designers: three drop-down lists (city, price, style) sit
 * above a pull-to-refresh list, and every list query goes through GetDataFromNet to the presenter.
 * The presenter answers through the LookDesignerView callbacks, passing back the loadWay code that
 * started the request, so each result branch knows whether to replace rows, append them, or switch
 * the full-screen loading state. cityid, budgetid, styleid, CurrentPage and totalCount are shared
 * by the click handlers, the refresh and load-more hooks and the result callbacks. Any filter
 * change resets CurrentPage to 1 before reloading.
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
import bean.PriceWidende;

import com.sysanex.decorationc.R;
import com.sysanex.decorationc.base.BaseActivity;
import com.sysanex.decorationc.beans.DesignersListInfo;
import com.sysanex.decorationc.looking.DropDownAdapter;
import com.sysanex.decorationc.looking.LookDesignerAdapter;
import com.sysanex.decorationc.looking.presenter.LookDesignerPresenterImpl;
import com.sysanex.decorationc.looking.view.LookDesignerView;
import com.sysanex.decorationc.net.NetUtils;
import com.sysanex.decorationc.utils.UtilsToast;
import com.sysanex.decorationc.widget.DropDownMenu;
import com.sysanex.decorationc.widget.pulltolistview.WListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class LookDesignerActivity extends BaseActivity implements LookDesignerView ,WListView.OnLoadMoreListener{
	private DropDownMenu dropDownMenu;
	/**
	 * Default tab labels; a tab goes back to its header text when the first row of its drop-down
	 * is picked.
	 */
	private String headers[] = { "城市", "报价", "风格" };
	private List<View> popupViews = new ArrayList<View>();
	
	/**
	 * Rows for lookDesignerAdapter, which receives this list when it is built; the result
	 * callbacks change it in place and then call notifyDataSetChanged.
	 */
	List<DesignersListInfo.Designers> DesignersList = new ArrayList<DesignersListInfo.Designers>();

	private ArrayList<DropDownAdapter.Item> citys = new ArrayList<DropDownAdapter.Item>();
	private DropDownAdapter cityAdapter;
	private ArrayList<DropDownAdapter.Item> Budgets = new ArrayList<DropDownAdapter.Item>();
	private DropDownAdapter priceAdapter;
	private ArrayList<DropDownAdapter.Item> styles = new ArrayList<DropDownAdapter.Item>();
	private DropDownAdapter styleAdapter;
	private LookDesignerPresenterImpl lookDesignerPresenter;
	private LookDesignerAdapter lookDesignerAdapter;
	private ProgressBar progressBar;
	private WListView wlistview;
	private LinearLayout ll_Prompt;
    private TextView tv_Prompt;

    /**
     * "-1" means no filter: GetDataFromNet leaves the matching parameter out, and it is the id
     * given to the 全部 row added to the city and price lists.
     */
    private String cityid="-1";
    private String budgetid="-1";
    private String styleid="-1";
    private HashMap<String, String> map;
    /**
     * 1-based page to request next; it goes up after each successful load and is set back to 1 on
     * a filter change, a refresh or a retry.
     */
    private int CurrentPage=1;
    private int  pageSize=20;
	/**
	 * Total reported by the last successful response; onLoadMore compares the number of loaded
	 * rows with it to decide whether to ask for another page.
	 */
	private int totalCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.lookdesigneractivity_layout);
		setHeadTitle("设计师");
		setLeftBack();
		initializeView();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	private void initializeView() {
		 map = new HashMap<String, String>();
		lookDesignerPresenter = new LookDesignerPresenterImpl(this);
		dropDownMenu = (DropDownMenu) findViewById(R.id.dropDownMenu);
		// The order of these three calls sets the order of popupViews, which matches the order of
		// headers.
		initializeCityBar();
		initializeBudgetTypeBar();
		initializeStyleBar();
		// Inflated without a parent, so the layout params are set by hand to fill the space the
		// drop-down menu gives it.
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.baselist_layout, null); 
		contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		wlistview = (WListView) contentView.findViewById(R.id.wlistview);
		progressBar =(ProgressBar) contentView.findViewById(R.id.progressBar);
		ll_Prompt =(LinearLayout) contentView.findViewById(R.id.ll_Prompt);
		tv_Prompt=(TextView) contentView.findViewById(R.id.tv_Prompt);
		lookDesignerAdapter = new LookDesignerAdapter(this, DesignersList);
		wlistview.setAdapter(lookDesignerAdapter);
		dropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews,
				contentView);
		wlistview.setCanLoadMore(true);
		wlistview.setOnLoadMoreListener(LookDesignerActivity.this);
		wlistview.setPullRefreshEnable(true);
		// Both requests start here; the drop-downs stay empty until the presenter calls the
		// Result…Data methods.
		GetDataFromNet(-100);
		lookDesignerPresenter.RequestNavigationData();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	
	private void initializeCityBar() {
		ListView view = new ListView(this);
		 cityAdapter = new DropDownAdapter(this, citys);
		view.setDividerHeight(0);
		view.setAdapter(cityAdapter);
		popupViews.add(view);
		view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Picking a row stores its id and reloads from page 1 with -100, so the whole list
				// is replaced and the full-screen progress and success states are used.
				cityAdapter.setCheckItem(position);
				dropDownMenu.setTabText(position == 0 ? headers[0] : citys.get(
						position).getName());
				dropDownMenu.closeMenu();
				cityid=citys.get(position).getId();
				 CurrentPage=1;
				GetDataFromNet(-100);
			}
		});
	}

	private void initializeBudgetTypeBar() {
		ListView view = new ListView(this);
		view.setDividerHeight(0);
		priceAdapter = new DropDownAdapter(this, Budgets);
		view.setAdapter(priceAdapter);
		popupViews.add(view);
		view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				priceAdapter.setCheckItem(position);
				dropDownMenu.setTabText(position == 0 ? headers[1] : Budgets
						.get(position).getName());
				dropDownMenu.closeMenu();
				budgetid=Budgets.get(position).getId();
				 CurrentPage=1;
				GetDataFromNet(-100);
			}
		});
	}

	private void initializeStyleBar() {
		ListView view = new ListView(this);
		view.setDividerHeight(0);
		styleAdapter = new DropDownAdapter(this, styles);
		view.setAdapter(styleAdapter);
		popupViews.add(view);
		view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				styleAdapter.setCheckItem(position);
				dropDownMenu.setTabText(position == 0 ? headers[2] : styles
						.get(position).getName());
				dropDownMenu.closeMenu();
				styleid=styles.get(position).getId();
				 CurrentPage=1;
				GetDataFromNet(-100);
			}
		});
	}
	@Override
	public void ResultCityData(List<City> cities) {
		// Clearing first keeps a repeated callback from doubling the rows; the 全部 row lands at
		// index 0, so position 0 means no city filter. Example: cities [A, B] give [全部, A, B], and
		// picking position 2 sets cityid to B's id.
		citys.clear();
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
	public void ResultPriceWidendeData(
			List<PriceWidende> priceWidendes) {
		Budgets.clear();
		DropDownAdapter.Item item = new DropDownAdapter.Item();
		item.setName("全部");
		item.setId("-1");
		Budgets.add(item);
		for (PriceWidende priceWidende : priceWidendes) {
			DropDownAdapter.Item priceItem = new DropDownAdapter.Item();
			priceItem.setName(priceWidende.getName());
			priceItem.setId(priceWidende.getID());
			Budgets.add(priceItem);
		}
		priceAdapter.notifyDataSetChanged();
	}

	@Override
	public void ResultRenovationStyleData(List<DropDownAdapter.Item> styleItems) {
		// Style items are used exactly as the presenter sends them, with no row added here;
		// picking position 0 still restores the header label.
		styles.clear();
		styles.addAll(styleItems);
		styleAdapter.notifyDataSetChanged();
	}

	@Override
	public void onRefresh() {
		// The list is cleared only when the refresh succeeds, so the old rows stay on screen while
		// it runs.
		CurrentPage = 1;
		GetDataFromNet(100);
	}

	@Override
	public void onLoadMore() {
		// Example: totalCount 45 with 40 rows loaded asks for page 3; after its 5 rows arrive, 45
		// >= 45, so the next pull only shows the toast.
		if( DesignersList.size()>=totalCount){
			UtilsToast.getInstance(this).toast("暂无更多数据");
			wlistview.onLoadMoreComplete();
		}else{
			GetDataFromNet(200);
		}
	}

	// loadWay: -100 first load, 100 pull to refresh, 200 load more
	private void GetDataFromNet(int loadWay){
		// The map is reused, so clearing it drops filters from the previous call; page and
		// pagesize are always sent, each filter only when it is not "-1".
		map.clear();
		map.put("page", String.valueOf(CurrentPage));
		map.put("pagesize", String.valueOf(pageSize));
		if(!"-1".equals(budgetid)){
			map.put("priceid", budgetid);
		}
		if(!"-1".equals(styleid)){
			map.put("styleid", styleid);
		}
		if(!"-1".equals(cityid)){
			map.put("cityid", cityid);
		}
		lookDesignerPresenter.RequestLookDesigner(loadWay, NetUtils.getMapParamer("DesignersList", map));
	}

	@Override
	public void showProgress(int loadWay) {
		// Only a first load or a filter change hides the list behind the progress bar; refresh and
		// load more use the list's own indicators.
		if(loadWay==-100){
			loadStart();
		}
	}

	@Override
	public void showNoData() {
		loadNoData();
	}

	@Override
	public void ResultLookDesignerSuccess(int loadWay,
			DesignersListInfo info) {
		// parseInt throws NumberFormatException if the count is not a decimal integer, and that
		// happens before the list is touched.
		totalCount = Integer.parseInt(info.getCount());
		 if (loadWay == 100) {
			wlistview.stopRefresh();
			DesignersList.clear();
		} else if (loadWay == 200) {

			wlistview.onLoadMoreComplete();
		} else if (loadWay == -100) {
			DesignersList.clear();
			loadSuccess();
		}
		 // Raised after every success, whatever loadWay was: the first load of page 1 leaves 2, so
		 // the next load more asks for page 2.
		 CurrentPage++;
		 // For refresh and first load the list was cleared just above, so these rows replace the
		 // old ones; for load more they are appended.
		 DesignersList.addAll(info.getDesigners());
		lookDesignerAdapter.notifyDataSetChanged();
	}

	@Override
	public void ResultLookDesignerFailure(int loadWay, String failureStr) {
		UtilsToast.getInstance(this).toast(failureStr);
		if (loadWay == 100) {
			// onRefresh had set CurrentPage to 1; with 40 rows kept, the line below gives 40 / 20
			// + 1 = 3, so load more continues after them.
			wlistview.stopRefresh();
			// The old rows stay; the page goes back to just after them.
			CurrentPage = DesignersList.size() / pageSize + 1;
		} else if (loadWay == 200) {
			// CurrentPage is left unchanged, so the next load more asks for the same page again.
			wlistview.onLoadMoreFailure();
		} else if (loadWay == -100) {
			// A failed first load turns the prompt area into a retry control that starts again
			// from page 1.
			loadFailure(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					 CurrentPage=1;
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
	 * These four methods switch between the list, the progress bar and the prompt area; each
	 * leaves exactly one of them visible.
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
		// The parent class handles the failure first, then the listener is attached to ll_Prompt
		// so that tapping the prompt retries.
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
