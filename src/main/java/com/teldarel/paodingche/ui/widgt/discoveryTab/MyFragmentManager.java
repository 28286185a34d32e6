/*
 * A pager adapter whose page count and pages come from the fragment list, with titles looked up in
 * a parallel array.
 */
package com.teldarel.paodingche.ui.widgt.discoveryTab;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 发现页的分页适配器：第 i 页是 fragments[i]，标题是 titles[i]。
 */
public class MyFragmentManager extends FragmentPagerAdapter {

    private String[] mTitles;
    private List<? extends Fragment> mFragments;

    public MyFragmentManager(FragmentManager fm, String[] titles, List<? extends Fragment> fragments) {
        super(fm);
        this.mTitles = titles;
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // A position past the end of the list throws from List.get.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing title array or a position past its end gives null instead of an exception.
        return mTitles != null && position < mTitles.length ? mTitles[position] : null;
    }
}
