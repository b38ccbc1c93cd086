/*
 * Pager adapter that makes a new ImagesDetailFragment for each position from the URL list it was
 * given, and reports that list's size as the page count.
 */
package com.sysanex.decorationc.photopicker.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.sysanex.decorationc.photopicker.fragment.ImagesDetailFragment;

import java.util.ArrayList;

/**
 * One ImagesDetailFragment page per picture URL.
 */
public class ImagesDetailVpAdapter extends FragmentStatePagerAdapter {
    private ArrayList<String> urls;

    public ImagesDetailVpAdapter(FragmentManager fm, ArrayList<String> urls) {
        super(fm);
        this.urls = urls;
    }

    @Override
    public Fragment getItem(int position) {
        // Each page receives its position together with its URL.
        return ImagesDetailFragment.newInstance(position, urls.get(position));
    }

    @Override
    public int getCount() {
        return urls.size();
    }
}
