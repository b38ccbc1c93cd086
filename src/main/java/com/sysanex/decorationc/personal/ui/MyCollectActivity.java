/*
 * Shows the signed-in user's favourite effect images as a paged pull-to-refresh list. Every load
 * goes through GetDataFromNet, which builds the request for page CurrentPage and tags it with a
 * loadWay code: -100 for the first full-screen load, 100 for pull-to-refresh and 200 for
 * load-more. The presenter hands that code back to the result callbacks. They use it to stop the
 * matching indicator and to decide whether to clear the list, then append the page and advance
 * CurrentPage.
 */
package com.sysanex.decorationc.personal.ui;

import android.os.Bundle;
import android.view.View;

import com.sysanex.decorationc.MyApplication;
import com.sysanex.decorationc.R;
import com.sysanex.decorationc.base.BaseActivity;
import com.sysanex.decorationc.beans.MyCollectionEffectImageInfo;
import com.sysanex.decorationc.net.NetUtils;
import com.sysanex.decorationc.personal.MyCollectActivityAdapter;
import com.sysanex.decorationc.personal.presenter.MyCollectPresenterImpl;
import com.sysanex.decorationc.personal.view.MyCollectView;
import com.sysanex.decorationc.utils.UtilsToast;
import com.sysanex.decorationc.widget.pulltolistview.WListView;

import java.util.ArrayList;
import java.util.HashMap;

public class MyCollectActivity extends BaseActivity implements MyCollectView, WListView.OnLoadMoreListener {
    private ArrayList<MyCollectionEffectImageInfo.EffectImageInfoList> EffectImageList = new ArrayList<>();
    private MyCollectActivityAdapter myCollectActivityAdapter;
    private WListView pull_ListView;
    /**
     * Next page to request. It starts at 1, is reset to 1 before a first load, refresh or retry,
     * and goes up by one after each successful page.
     */
    private int CurrentPage = 1;
    private int pageSize = 20;
    private MyCollectPresenterImpl myCollectPresenter;
    private HashMap<String, String> map;
    /**
     * Total favourites reported by the server; onLoadMore uses it to stop requesting once the list
     * holds that many.
     */
    private int totalCount;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.mycollectactivity_layout);
        setHeadTitle("我的收藏");
        setLeftBack();
        initializeView();
    }

    private void initializeView() {
        map = new HashMap<>();
        myCollectPresenter = new MyCollectPresenterImpl(this);
        myCollectActivityAdapter = new MyCollectActivityAdapter(this, EffectImageList);
        pull_ListView = (WListView) findViewById(R.id.pull_ListView);
        pull_ListView.setAdapter(myCollectActivityAdapter);
        pull_ListView.setPullRefreshEnable(true);
        pull_ListView.setCanLoadMore(true);
        pull_ListView.setOnLoadMoreListener(this);
        CurrentPage = 1;
        GetDataFromNet(-100);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onRefresh() {
        CurrentPage = 1;
        GetDataFromNet(100);
    }

    @Override
    public void onLoadMore() {
        // Example with pageSize 20 and totalCount 45: after pages 1 and 2 the list holds 40, so
        // page 3 is requested; it adds 5, giving 45, and the next load-more only shows the toast.
        if (EffectImageList.size() >= totalCount) {
            UtilsToast.getInstance(this).toast("暂无更多数据");
            pull_ListView.onLoadMoreComplete();
        } else {
            GetDataFromNet(200);
        }
    }

    /**
     * 我的收藏
     */
    @Override
    public void showProgress(int loadWay) {
        // Only the first load uses the full-screen loading state; refresh and load-more rely on
        // the list's own indicators.
        if (loadWay == -100) {
            loadStart();
        }
    }

    @Override
    public void showNoData() {
        loadNoData();
    }

    @Override
    public void ResultMyCollectListSuccess(int loadWay, MyCollectionEffectImageInfo myCollectionEffectImageInfo) {
        // Integer.parseInt throws NumberFormatException if the count is null or not a whole
        // number.
        totalCount = Integer.parseInt(myCollectionEffectImageInfo.getCount());
        if (loadWay == 100) {
            pull_ListView.stopRefresh();
            // Refresh replaces the list, so old items are cleared before the new first page is
            // appended below.
            EffectImageList.clear();
        } else if (loadWay == 200) {
            pull_ListView.onLoadMoreComplete();
        } else if (loadWay == -100) {
            EffectImageList.clear();
            loadSuccess();
        }
        // The counter advances for every loadWay, so after a refresh of page 1 the next load-more
        // asks for page 2.
        CurrentPage++;
        EffectImageList.addAll(myCollectionEffectImageInfo.getEffectImageInfoList());
        myCollectActivityAdapter.notifyDataSetChanged();
    }

    @Override
    public void ResultMyCollectListFailure(int loadWay, String failureStr) {
        UtilsToast.getInstance(this).toast(failureStr);
        if (loadWay == 100) {
            pull_ListView.stopRefresh();
        } else if (loadWay == 200) {
            pull_ListView.onLoadMoreFailure();
        } else if (loadWay == -100) {
            loadFailure(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry restarts from page 1 with the full-screen load code.
                    CurrentPage = 1;
                    GetDataFromNet(-100);
                }
            });
        }
    }


    /**
     * 从网络上获取数据
     */
    private void GetDataFromNet(int loadWay) {
        map.clear();
        map.put("page", String.valueOf(CurrentPage));
        map.put("pagesize", String.valueOf(pageSize));
        // The customer id comes from the application's stored user info, so this runs only as
        // expected for a logged-in user.
        map.put("customerid", MyApplication.getInstance().getUserInfo().getCustomerID());
        map.put("tagid", "-1");
        map.put("housetypeid", "-1");
        map.put("preferrenovationstyleid", "-1");
        myCollectPresenter.RequestMyCollectList(loadWay, NetUtils.getMapParamer("MyCollectionEffectImage", map));
    }

}
