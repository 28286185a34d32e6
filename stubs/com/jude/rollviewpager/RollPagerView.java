// Stand-in for com.jude.rollviewpager.RollPagerView (com.jude:rollviewpager): a RelativeLayout
// holding a ViewPager that turns to the next page every play delay while it is on screen.
package com.jude.rollviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RollPagerView extends RelativeLayout {

    private ViewPager mViewPager;
    private PagerAdapter mAdapter;
    private int mDelay = 0;
    private final Handler mHandler = new Handler();

    // 自动轮播：到时间翻到下一页，再排下一次
    private final Runnable mPlayTask = new Runnable() {
        @Override
        public void run() {
            if (mAdapter == null || mDelay <= 0 || !isAttachedToWindow()) {
                return;
            }
            int count = mAdapter.getCount();
            if (count > 1) {
                int next = mViewPager.getCurrentItem() + 1;
                mViewPager.setCurrentItem(next < count ? next : 0, next < count);
            }
            mHandler.postDelayed(this, mDelay);
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    /**
     * Only the ViewPager is added and attributes are ignored, so no page-hint dots appear; the
     * library's RollPagerView adds a point hint view by default.
     */
    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setId(generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    /**
     * 轮播间隔（毫秒），0 为不轮播
     */
    public void setPlayDelay(int delay) {
        mDelay = delay;
        startPlay();
    }

    public void setAdapter(PagerAdapter adapter) {
        mViewPager.setAdapter(adapter);
        mAdapter = adapter;
        // 数据变了重新计时
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                startPlay();
            }
        });
        startPlay();
    }

    private void startPlay() {
        mHandler.removeCallbacks(mPlayTask);
        if (mAdapter != null && mDelay > 0) {
            mHandler.postDelayed(mPlayTask, mDelay);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mPlayTask);
        super.onDetachedFromWindow();
    }
}
