/*
 * Hosts one fragment per bottom tab in main_content and switches between them. onTabSelected
 * updates the tab bar first. Then, in a single transaction, it hides every other tab fragment
 * found by its tag and shows the chosen one, adding that fragment the first time. Fragments are
 * looked up by tag and not kept in fields, so fragments the framework restores after re-creation
 * are reused. From onCreate to onDestroy the activity also listens on the default EventBus for the
 * event that marks the personal tab.
 */
package com.sysanex.decorationc.main.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.sysanex.decorationc.R;
import com.sysanex.decorationc.base.BaseActivity;
import com.sysanex.decorationc.beans.EventInfo;
import com.sysanex.decorationc.utils.ConstantValues;
import com.sysanex.decorationc.widget.BottomTabWidget;

import de.greenrobot.event.EventBus;
import com.sysanex.decorationc.dcrcase.ui.CaseFragment;
import com.sysanex.decorationc.personal.ui.PersonalFragment;
import com.sysanex.decorationc.signup.ui.SignUpFragment;

/**
 * 主页：底部四个标签（首页、案例、报名、我的），标签下标见 ConstantValues。
 */
public class MainTabActivityNew extends BaseActivity implements BottomTabWidget.OnTabSelectedListener {

    /**
     * Tag prefix with the tab index appended. For example, index 2 gives tab2.
     */
    private static final String TAG_TAB = "tab";

    private BottomTabWidget bottomTabWidget;
    /**
     * -1 stands for no tab shown yet, so the first selection is not treated as a repeat.
     */
    private int currentIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.maintabactivitynew_layout);
        bottomTabWidget = (BottomTabWidget) findViewById(R.id.bottomTabWidget);
        bottomTabWidget.setOnTabSelectedListener(this);
        EventBus.getDefault().register(this);
        // Opens the home tab at start. This also runs when the activity is re-created, and then it
        // finds the restored fragment by tag instead of adding a second one.
        onTabSelected(ConstantValues.HOME_FRAGMENT_INDEX);
    }

    /**
     * 切换到第 index 个标签；标签页第一次打开时创建，之后只显示/隐藏。
     */
    @Override
    public void onTabSelected(int index) {
        bottomTabWidget.setTabsDisplay(this, index);
        // Choosing the personal tab clears its indicator, even when it is already the current tab.
        if (index == ConstantValues.PERSONAL_FRAGMENT_INDEX) {
            bottomTabWidget.setIndicateDisplay(this, index, false);
        }
        // The tab bar is updated before this check, so reselecting the current tab still refreshes
        // the bar but starts no transaction.
        if (index == currentIndex) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Walks every index from HOME to PERSONAL. A tab index outside this range would never be
        // hidden.
        for (int i = ConstantValues.HOME_FRAGMENT_INDEX; i <= ConstantValues.PERSONAL_FRAGMENT_INDEX; i++) {
            Fragment other = fm.findFragmentByTag(TAG_TAB + i);
            if (i != index && other != null) {
                ft.hide(other);
            }
        }
        Fragment fragment = fm.findFragmentByTag(TAG_TAB + index);
        if (fragment == null) {
            // First visit: the fragment is created and added under its tag, which later lookups
            // rely on.
            ft.add(R.id.main_content, createTab(index), TAG_TAB + index);
        } else {
            ft.show(fragment);
        }
        // commitAllowingStateLoss lets a switch made after the state is saved go through without
        // an exception, but that change may not be restored.
        ft.commitAllowingStateLoss();
        currentIndex = index;
    }

    /**
     * 第 index 个标签的页面。
     */
    private Fragment createTab(int index) {
        switch (index) {
            case ConstantValues.HOME_FRAGMENT_INDEX:
                return new HomeFragment();
            case ConstantValues.CATEGORY_FRAGMENT_INDEX:
                return new CaseFragment();
            case ConstantValues.COLLECT_FRAGMENT_INDEX:
                return new SignUpFragment();
            case ConstantValues.PERSONAL_FRAGMENT_INDEX:
                return new PersonalFragment();
            default:
                // An index outside the four tabs gets an empty Fragment instead of an error.
                return new Fragment();
        }
    }

    /**
     * 前台收到新消息时（"refreshTabHost"）在"我的"上显示红点，并通知"我的"页面刷新未读数。
     */
    public void onEventMainThread(EventInfo event) {
        // Only this key is handled; other EventInfo keys are ignored.
        if ("refreshTabHost".equals(event.getKey())) {
            bottomTabWidget.setIndicateDisplay(this, ConstantValues.PERSONAL_FRAGMENT_INDEX, true);
            // Posted on the same bus. This activity receives it too but ignores it, because the
            // key differs.
            EventBus.getDefault().post(new EventInfo("refreshPersonalFragment"));
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
