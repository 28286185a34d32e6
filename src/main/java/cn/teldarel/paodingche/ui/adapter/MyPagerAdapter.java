/*
 * Pages through a fixed list of prebuilt views, titled in order from TITLES.
 */
package cn.teldarel.paodingche.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 维修记录查询的两页：车架号、车牌号。页面是现成的 View，标题按顺序对应。
 */
public class MyPagerAdapter extends PagerAdapter {
    private static final String[] TITLES = {"我有车架号", "我有车牌号"};
    private List<View> mViews;

    public MyPagerAdapter(List<View> views) {
        this.mViews = views;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so the match is by identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
        // A view can be added only while it has no parent. destroyItem removes it so it can be
        // added again.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The count comes from the list, so a third view gets an empty title.
        return position < TITLES.length ? TITLES[position] : "";
    }
}
