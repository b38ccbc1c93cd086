/*
 * Builds the two pages of a view pager from one GongZhangList record given at construction. Page 0
 * is a SelfIntroductionFragment built from the record's description, and page 1 is an
 * OtherAppraiseFragment built from its user id. Page titles are read from the caller's array by
 * position.
 */
package com.sysanex.decorationc.looking;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.sysanex.decorationc.beans.GongzhangListBean;
import com.sysanex.decorationc.looking.ui.OtherAppraiseFragment;
import com.sysanex.decorationc.looking.ui.SelfIntroductionFragment;

public class MasterVpAdapter extends FragmentPagerAdapter {

    private String[] titles;

    private GongzhangListBean.GongZhangList mInfo;

    /**
     * getCount returns this fixed value, so titles needs at least two entries.
     */
    private final int PAGE_COUNT = 2;

    public MasterVpAdapter(FragmentManager fm, String[] titles, GongzhangListBean.GongZhangList info) {
        super(fm);
        this.titles = titles;
        mInfo = info;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment mFragment = null;
        switch (position) {
            case 0:
                mFragment = SelfIntroductionFragment.newInstance(position, mInfo.getDescription());
                break;
            case 1:
                mFragment = OtherAppraiseFragment.newInstance(position, mInfo.getUserid());
                break;
        }
        return mFragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

}
