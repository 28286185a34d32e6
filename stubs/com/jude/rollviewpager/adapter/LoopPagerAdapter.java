// Stand-in for com.jude.rollviewpager.adapter.LoopPagerAdapter (com.jude:rollviewpager): a PagerAdapter
// that repeats getRealCount() pages many times and starts in the middle, so the banner loops both ways.
package com.jude.rollviewpager.adapter;

import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.jude.rollviewpager.RollPagerView;

public abstract class LoopPagerAdapter extends PagerAdapter {

    // 真实页数重复的次数（不用 Integer.MAX_VALUE，ViewPager 的滚动偏移会溢出）
    private static final int LOOP_TIMES = 200;

    private RollPagerView mViewPager;

    public LoopPagerAdapter(RollPagerView viewPager) {
        mViewPager = viewPager;
    }

    public abstract View getView(ViewGroup container, int position);

    public abstract int getRealCount();

    /**
     * Pages repeat only 200 times here, e.g. 3 real pages give 600, so long swiping reaches an
     * end; the library's LoopPagerAdapter reports Integer.MAX_VALUE.
     */
    @Override
    public final int getCount() {
        int realCount = getRealCount();
        return realCount <= 0 ? 0 : realCount * LOOP_TIMES;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        initPosition();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
        initPosition();
    }

    // 从中间开始，左右都能滑
    private void initPosition() {
        ViewPager pager = mViewPager.getViewPager();
        int realCount = getRealCount();
        if (pager.getAdapter() == this && pager.getCurrentItem() == 0 && realCount > 0) {
            pager.setCurrentItem(realCount * (LOOP_TIMES / 2), false);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // 数据变化后全部重建
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = getView(container, position % getRealCount());
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
