/*
 * A layout that inflates a grid of chat attachment entries, filled with a single picture entry,
 * and lets a caller put an item click listener on that grid.
 */
package com.sysanex.decorationc.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.sysanex.decorationc.R;
import com.sysanex.decorationc.chat.AppBean;
import com.sysanex.decorationc.chat.adapter.AppsAdapter;

import java.util.ArrayList;

public class SimpleAppsGridView extends RelativeLayout {
    private GridView gv_apps;
    protected View view;
    private AdapterView.OnItemClickListener mLisenter;


    /**
     * Delegates so both constructors inflate the layout and fill the grid.
     */
    public SimpleAppsGridView(Context context) {
        this(context, null);
    }

    /**
     * Works only after construction, because gv_apps is assigned in init.
     */
    public void SetLisenter(AdapterView.OnItemClickListener lisenter) {
        mLisenter = lisenter;
        gv_apps.setOnItemClickListener(mLisenter);
    }

    public SimpleAppsGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a non-null root, inflate attaches the layout and returns the root, so view refers
        // to this layout itself.
        view = inflater.inflate(R.layout.view_apps, this);
        init();

    }

    protected void init() {
        gv_apps = (GridView) view.findViewById(R.id.gv_apps);

        ArrayList<AppBean> mAppBeanList = new ArrayList<>();
        mAppBeanList.add(new AppBean(R.drawable.chatting_pic_icon, "图片"));
        AppsAdapter adapter = new AppsAdapter(getContext(), mAppBeanList);
        gv_apps.setAdapter(adapter);

    }
}
