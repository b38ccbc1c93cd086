/*
 * Fragment that shows one designer's case images in a list, built with the designer stored in its
 * arguments. onCreateView inflates the layout, wraps it in a loading-state container, reads the
 * designer and binds an adapter to a backing list; onViewCreated then asks the presenter for the
 * first page. Presenter callbacks switch the container between loading, empty, success and
 * failure. A success replaces the backing list's contents in place before notifying the adapter.
 */
package com.sysanex.decorationc.looking.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import bean.CaseImageList;

import com.sysanex.decorationc.MyApplication;
import com.sysanex.decorationc.R;
import com.sysanex.decorationc.base.BaseFragment_layout;
import com.sysanex.decorationc.beans.CaseImageListInfo;
import com.sysanex.decorationc.beans.DesignersListInfo;
import com.sysanex.decorationc.looking.DesignWorksAdapter;
import com.sysanex.decorationc.looking.presenter.DesignWorksPresenterImpl;
import com.sysanex.decorationc.looking.view.DesignWorksView;
import com.sysanex.decorationc.net.NetUtils;
import com.sysanex.decorationc.utils.UtilsToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DesignWorksFragment extends Fragment implements DesignWorksView {
    private ListView DesignworkLlist;
    private DesignWorksPresenterImpl designWorksPresenter;
    private static final String ARG_POSITION = "position";
    /**
     * Backing list shared with the adapter; it is refilled in place rather than reassigned, so the
     * adapter keeps seeing the same list.
     */
    private List<CaseImageList> CaseImageList = new ArrayList<>();
    private BaseFragment_layout layout;
    private DesignersListInfo.Designers designer;
    private DesignWorksAdapter designWorksAdapter;

    /**
     * Stores the designer under the "designer" key that onCreateView reads back, and the position
     * under ARG_POSITION.
     */
    public static DesignWorksFragment newInstance(int position, DesignersListInfo.Designers designer) {
        DesignWorksFragment f = new DesignWorksFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        b.putSerializable("designer", designer);
        f.setArguments(b);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.designworksfragment_layout, container, false);
        // initializeView must run first because it creates the presenter and finds the ListView
        // that initializeData binds the adapter to.
        initializeView(view);
        layout = new BaseFragment_layout(getActivity(), view);
        layout.closeTitle();
        designer = (DesignersListInfo.Designers) getArguments().getSerializable("designer");
        initializeData();
        // Returns the wrapping container rather than the inflated view, so the container's
        // loading-state changes are what appear on screen.
        return layout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requests page 1 with 20 items for the current city and this designer; designer was set
        // in onCreateView, which runs before this method.
        HashMap<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("pagesize", "20");
        map.put("cityid", MyApplication.getInstance().getCity().getCityid());
        map.put("userid", designer.getUserid());
        designWorksPresenter.RequestCaseList(NetUtils.getMapParamer("CaseImageList", map));
    }

    private void initializeView(View view) {
        designWorksPresenter = new DesignWorksPresenterImpl(this);
        DesignworkLlist = (ListView) view.findViewById(R.id.designwork_list);
        // Enables nested scrolling on the list so a nested-scrolling parent can react to its
        // scrolls.
        ViewCompat.setNestedScrollingEnabled(DesignworkLlist, true);

    }

    private void initializeData() {
        designWorksAdapter = new DesignWorksAdapter(getActivity(), CaseImageList);
        DesignworkLlist.setAdapter(designWorksAdapter);
    }

    @Override
    public void showProgress() {
        layout.loadStart();
    }

    @Override
    public void showNoData() {
        layout.loadNoneData();
    }

    @Override
    public void ResultCaseListSuccess(CaseImageListInfo info) {
        // Marks the container loaded, then replaces all old items with the new ones; since page is
        // always 1, each success shows only the first page.
        layout.loadSuccess();
        CaseImageList.clear();
        CaseImageList.addAll(info.getCaseImageInfoList());
        designWorksAdapter.notifyDataSetChanged();
    }

    @Override
    public void ResultCaseListFailure(String failureStr) {
        // Shows the failure state and toasts the message exactly as the presenter passed it.
        layout.loadFailure();
        UtilsToast.getInstance(getActivity()).toast(failureStr);
    }
}
