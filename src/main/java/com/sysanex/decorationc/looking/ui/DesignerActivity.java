/*
 * Activity that shows a designer's profile header above tabbed pages; the designer is passed in
 * through the intent extras. onCreate sets up the base layout and title, fills the header from the
 * designer, and builds a ViewPager whose tab titles come from a string array. An AppBarLayout
 * offset listener, added in onResume, tracks whether the header is fully expanded and swaps the
 * title between a fixed label and the designer's name. The back key uses that state to expand the
 * header first and close after a delay.
 */
package com.sysanex.decorationc.looking.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sysanex.decorationc.R;
import com.sysanex.decorationc.base.BaseActivity;
import com.sysanex.decorationc.beans.DesignersListInfo;
import com.sysanex.decorationc.looking.DesignVpAdapter;
import com.sysanex.decorationc.utils.GlideUtils;
import com.sysanex.decorationc.utils.StringUtils;
import com.sysanex.decorationc.widget.CircleImageView;

public class DesignerActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {
    @BindView(R.id.civ_portrai)
    CircleImageView civPortrai;
    @BindView(R.id.tv_designName)
    TextView tvDesignName;
    @BindView(R.id.tv_designPosition)
    TextView tvDesignPosition;
    @BindView(R.id.tv_designPhone)
    TextView tvDesignPhone;
    @BindView(R.id.tl_indicator)
    TabLayout tlIndicator;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.Rl_DesignHead)
    RelativeLayout RlDesignHead;
    private DesignersListInfo.Designers designersInfo;
    private GlideUtils glideUtils;
    /**
     * Starts true; onOffsetChanged sets it true only at offset zero and false at every other
     * offset.
     */
    private boolean isExpanded = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.designeractivity_layout);
        loadSuccess();
        setHeadTitle("设计师详情");
        setLeftBack();
        // Requires an extras bundle holding a designersInfo entry; without one, the lookup or the
        // use of designersInfo in initializeData fails before the header is filled.
        designersInfo = (DesignersListInfo.Designers) getIntent().getExtras().getSerializable("designersInfo");
        initializeView();
        initializeData();
    }

    private void initializeView() {
        glideUtils = GlideUtils.getInstance();
    }

    private void initializeData() {
        // Falls back to a bundled placeholder image when the logo URL is null or empty.
        if (!StringUtils.isNullOrEmpty(designersInfo.getUserlogo()))
            glideUtils.displayCircleImage(this, designersInfo.getUserlogo(), civPortrai);
        else
            civPortrai.setImageResource(R.drawable.pic_cirheader);
        tvDesignName.setText(designersInfo.getUsertruename());
        tvDesignPosition.setText(designersInfo.getPositionname());
        // Formats the mobile number into the contactway string resource.
        tvDesignPhone.setText(getString(R.string.contactway, designersInfo.getMobile()));
        String[] titles = getResources().getStringArray(R.array.design_tab);
        // Tab titles come from the design_tab array, and the same designer object is handed to the
        // pager adapter.
        DesignVpAdapter adapter = new DesignVpAdapter(getSupportFragmentManager(), titles, designersInfo);
        viewpager.setAdapter(adapter);
        tlIndicator.setTabMode(TabLayout.MODE_FIXED);
        ViewCompat.setElevation(tlIndicator, 2f);
        // setupWithViewPager creates one tab per adapter page and keeps the tab selection in sync
        // with swipes.
        tlIndicator.setupWithViewPager(viewpager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeated resumes do not stack this listener, because AppBarLayout skips a listener it
        // already holds.
        appbar.addOnOffsetChangedListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        appbar.removeOnOffsetChangedListener(this);
    }

    /**
     * Any message closes the activity; it is used to finish once the header expand animation has
     * had time to run.
     */
    Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            finish();
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 头部折叠时先展开，再延迟关闭页面
            if (!isExpanded) {
                appbar.setExpanded(true);
                // After 500 ms the handler finishes the activity; returning true stops the default
                // back handling in the meantime.
                handle.sendEmptyMessageDelayed(0, 500);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Fully collapsed when the offset magnitude equals the header height; for example, a 300
        // px header at offset -300. The title then shows the designer's name, or the fixed label
        // if the name is empty.
        if (Math.abs(verticalOffset) == RlDesignHead.getHeight()) {
            isExpanded = false;
            setHeadTitle(StringUtils.isNullOrEmpty(designersInfo.getUsertruename()) ? "设计师详情" : designersInfo.getUsertruename());

        } else if (verticalOffset == 0) {
            // An offset of zero means the header is fully expanded, so the fixed title is
            // restored.
            isExpanded = true;
            setHeadTitle("设计师详情");
        } else {
            // Any partial offset counts as not expanded, so pressing back mid-scroll also takes
            // the expand-then-close path; the title is left as it was.
            isExpanded = false;
        }
    }
}
