/*
 * Shows a free-text self-introduction passed in as a fragment argument, inside a
 * BaseFragment_layout with its title hidden. onCreateView starts in the loading state.
 * initializeView then switches to either the empty state or the success state with the text filled
 * in.
 */
package com.sysanex.decorationc.looking.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sysanex.decorationc.R;
import com.sysanex.decorationc.base.BaseFragment_layout;
import com.sysanex.decorationc.beans.DesignersListInfo;
import com.sysanex.decorationc.utils.StringUtils;

/**
 * 关于我
 */
@SuppressWarnings("ValidFragment")
public class SelfIntroductionFragment extends Fragment {
    private static final String ARG_POSITION = "position";
    private DesignersListInfo.Designers designer;
    private Bundle bundle;
    private BaseFragment_layout layout;


    public static SelfIntroductionFragment newInstance(int position, String selfintroduction) {
        SelfIntroductionFragment f = new SelfIntroductionFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        b.putString("selfintroduction", selfintroduction);
        f.setArguments(b);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.selfintroductionfragment_layout, container, false);
        designer = (DesignersListInfo.Designers) getArguments().getSerializable("designer");
        layout = new BaseFragment_layout(getActivity(), view);
        layout.closeTitle();
        // In initializeView, loadNoneData or loadSuccess follows right after this call, so the
        // loading state lasts only until onCreateView returns.
        layout.loadStart();
        // Must be assigned before initializeView, which reads the text from this bundle.
        bundle = getArguments();
        initializeView(view);
        return layout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initializeView(View v) {
        TextView tv_Selfintroduction = (TextView) v.findViewById(R.id.tv_Selfintroduction);
        // A null or empty introduction shows the no-data state. For example, newInstance(0, "")
        // leads here, while newInstance(0, "Hello") shows "Hello".
        if (bundle != null && StringUtils.isNullOrEmpty(bundle.getString("selfintroduction"))) {
            layout.loadNoneData();
        } else {
            layout.loadSuccess();
            tv_Selfintroduction.setText(bundle.getString("selfintroduction"));
        }

    }
}
