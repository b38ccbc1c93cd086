/*
 * Supplies the three fixed pages of a designer's tab pager. Each page fragment is built from the
 * one DesignersListInfo.Designers record given at construction, and tab titles come from the
 * caller's array.
 */
package com.sysanex.decorationc.looking;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.sysanex.decorationc.beans.DesignersListInfo;
import com.sysanex.decorationc.looking.ui.DesignWorksFragment;
import com.sysanex.decorationc.looking.ui.OtherAppraiseFragment;
import com.sysanex.decorationc.looking.ui.SelfIntroductionFragment;

/**
 * 设计师TabLayout的adapter
 */
public class DesignVpAdapter extends FragmentPagerAdapter {

	/**
	 * Indexed directly by page position, so it needs at least PAGE_COUNT entries or getPageTitle
	 * throws.
	 */
	private String[] titles;
	DesignersListInfo.Designers mDesigner;

	public DesignVpAdapter(FragmentManager fm, String[] titles,DesignersListInfo.Designers designer) {
		super(fm);
		this.titles = titles;
		mDesigner = designer;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		// A position outside 0 to 2 would return null, but getCount limits the pager to three
		// pages.
		switch (position) {
			case 0:
				// 个人简介
				fragment = SelfIntroductionFragment.newInstance(position,mDesigner.getDescription());
				break;
			case 1:
				// 设计作品
				fragment = DesignWorksFragment.newInstance(position,mDesigner);
				break;
			case 2:
				// 他人评价
				fragment = OtherAppraiseFragment.newInstance(position,mDesigner.getUserid());
				break;
		}
		return fragment;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}

	private final int PAGE_COUNT = 3;

	@Override
	public int getCount() {
		return PAGE_COUNT;
	}

}
