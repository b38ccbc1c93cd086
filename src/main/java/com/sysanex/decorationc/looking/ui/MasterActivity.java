/*
 * Shows the details of one foreman passed in through the launching intent. onCreate sets up the
 * shared base layout and title, reads the serialized record, then fills the header and a tabbed
 * pager from it. The same record feeds the avatar, name, work age and phone views, and it is
 * handed to the pager adapter. While the activity listens to the app bar, collapsing the header
 * fully swaps the toolbar title to the person's real name, and expanding it fully restores the
 * default title.
 */
package com.sysanex.decorationc.looking.ui;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sysanex.decorationc.R;
import com.sysanex.decorationc.base.BaseActivity;
import com.sysanex.decorationc.beans.GongzhangListBean;
import com.sysanex.decorationc.looking.MasterVpAdapter;
import com.sysanex.decorationc.utils.GlideUtils;
import com.sysanex.decorationc.utils.StringUtils;
import com.sysanex.decorationc.widget.CircleImageView;

/**
 * 工长详情
 */
public class MasterActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {

    @BindView(R.id.MasterA_Rl)
    RelativeLayout MasterARl;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.civ_portrai)
    CircleImageView civPortrai;
    @BindView(R.id.MasterA_Tl)
    TabLayout MasterATl;
    @BindView(R.id.MasterA_Abl)
    AppBarLayout MasterAAbl;
    @BindView(R.id.MasterA_Vp)
    ViewPager MasterAVp;
    private GongzhangListBean.GongZhangList gongzhanginfo;
    private GlideUtils glideUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.masteractivity_layout);
        loadSuccess();
        setLeftBack();
        setHeadTitle("工长详情");
        // Requires the launching intent to carry extras holding a serializable record under
        // "gongzhangInfo". Every later step reads fields from it, so it must be set before iniData
        // runs.
        gongzhanginfo = (GongzhangListBean.GongZhangList) getIntent().getExtras().getSerializable("gongzhangInfo");
        initializeView();
        iniData();
    }

    private void initializeView() {
        // Must run before iniData, which uses glideUtils to load the avatar.
        glideUtils = GlideUtils.getInstance();
    }

    private void iniData() {

        // Falls back to the bundled circular placeholder when no logo URL is present.
        if (!StringUtils.isNullOrEmpty(gongzhanginfo.getUserlogo())) {
            glideUtils.displayCircleImage(this, gongzhanginfo.getUserlogo(), civPortrai);
        } else {
            civPortrai.setImageResource(R.drawable.pic_cirheader);
        }
        // Prefers the real name and uses the login name only when the real name is null or empty.
        tvName.setText(StringUtils.isNullOrEmpty(gongzhanginfo.getUsertruename()) ? gongzhanginfo.getUsername() : gongzhanginfo.getUsertruename());
        tvAge.setText(getString(R.string.master_age, gongzhanginfo.getJobage()));
        tvPhone.setText(getString(R.string.contactway, gongzhanginfo.getMobile()));

        // The tab titles come from a string array and go to the adapter, and setupWithViewPager
        // then builds the tabs from the adapter's page titles.
        String[] vTitles = getResources().getStringArray(R.array.master_tab);
        MasterAVp.setAdapter(new MasterVpAdapter(getSupportFragmentManager(), vTitles, gongzhanginfo));
        MasterATl.setTabMode(TabLayout.MODE_FIXED);
        ViewCompat.setElevation(MasterATl, 2);
        MasterATl.setupWithViewPager(MasterAVp);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MasterAAbl.addOnOffsetChangedListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MasterAAbl.removeOnOffsetChangedListener(this);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The title switches only when the absolute offset exactly equals the header layout's
        // height, e.g. -300 with a 300 px header. At 0, when fully expanded, it resets to the
        // default. Any offset in between leaves whichever title was set last.
        if (Math.abs(verticalOffset) == MasterARl.getHeight()) {
            setHeadTitle(StringUtils.isNullOrEmpty(gongzhanginfo.getUsertruename()) ? "工长详情" : gongzhanginfo.getUsertruename());
        } else if (verticalOffset == 0) {
            setHeadTitle("工长详情");
        }
    }
}
