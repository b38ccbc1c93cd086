/*
 * Lists the appraisals of one user inside a pager page. newInstance stores the user id in the
 * arguments. onCreateView wraps the inflated view in a BaseFragment_layout, which shows loading,
 * empty, success or failure states, and wires the list to an adapter over a shared list. Once the
 * view exists, one request for the first page is sent through the presenter, which reports back
 * through the OtherAppraiseView callbacks below.
 */
package com.sysanex.decorationc.looking.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.sysanex.decorationc.R;
import com.sysanex.decorationc.base.BaseFragment_layout;
import com.sysanex.decorationc.beans.AppraisalListInfo;
import com.sysanex.decorationc.looking.OtherAppraiseAdapter;
import com.sysanex.decorationc.looking.presenter.OtherAppraisePresenterImpl;
import com.sysanex.decorationc.looking.view.OtherAppraiseView;
import com.sysanex.decorationc.net.NetUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("ValidFragment")
public class OtherAppraiseFragment extends Fragment implements OtherAppraiseView {
    private static final String ARG_POSITION = "position";
    /**
     * The adapter is built over this same list object, so results are written into it in place and
     * then announced with notifyDataSetChanged.
     */
    private List<AppraisalListInfo.AppraisalList> AppraisalList = new ArrayList<>();
    private OtherAppraiseAdapter otherAppraiseAdapter;
    private OtherAppraisePresenterImpl otherappraisepresenterimpl;
    private ListView listview;
    private BaseFragment_layout layout;
    private String userid;

    /**
     * Values go into the argument bundle, and onCreateView reads the user id back from it.
     */
    public static OtherAppraiseFragment newInstance(int position, String userId) {
        OtherAppraiseFragment f = new OtherAppraiseFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        b.putString("userid", userId);
        f.setArguments(b);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.otherappraisefragment_layoyt, container, false);
        layout = new BaseFragment_layout(getActivity(), view);
        layout.closeTitle();
        // Must be read before onViewCreated, which puts this id into the request map.
        userid = getArguments().getString("userid");
        initializeView(view);
        // Returns the wrapper rather than the inflated view, so the wrapper is what gets attached
        // to the screen.
        return layout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only page 1 is requested here, with a page size of 50.
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", userid);
        map.put("page", "1");
        map.put("pagesize", "50");
        otherappraisepresenterimpl.RequestAppraiseList(NetUtils.getMapParamer("UserAppraisalList", map));
    }

    private void initializeView(View view) {
        otherappraisepresenterimpl = new OtherAppraisePresenterImpl(this);
        listview = (ListView) view.findViewById(R.id.listview);
        otherAppraiseAdapter = new OtherAppraiseAdapter(getActivity(), AppraisalList);
        listview.setAdapter(otherAppraiseAdapter);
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
    public void ResultAppraiseListSuccess(AppraisalListInfo info) {
        layout.loadSuccess();
        // Clears before adding, so a repeated success replaces the rows instead of appending
        // duplicates.
        AppraisalList.clear();
        AppraisalList.addAll(info.getAppraisalinfo());
        otherAppraiseAdapter.notifyDataSetChanged();
    }

    @Override
    public void ResultAppraiseListFailure(String failureStr) {
        layout.loadFailure();

    }
}
