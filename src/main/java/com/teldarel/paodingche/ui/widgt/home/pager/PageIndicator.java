/*
 * An indicator bound to a ViewPager, optionally at a starting position. It is itself a page-change
 * listener, and it also takes a second listener, jumps to items and refreshes on data changes.
 */
package com.teldarel.paodingche.ui.widgt.home.pager;

import android.support.v4.view.ViewPager;

/**
 * Interface for PageChanged
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {

    void setViewPager(ViewPager view);

    void setViewPager(ViewPager view, int initialPosition);

    void notifyDataSetChanged();

    void setCurrentItem(int item);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

}
