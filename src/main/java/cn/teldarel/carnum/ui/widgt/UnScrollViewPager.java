/*
 * A ViewPager whose swiping can be switched off. setScrollable(false), the default, stops the
 * pager from intercepting or claiming touches, so child views still receive them.
 */
package cn.teldarel.carnum.ui.widgt;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Description 限制左右滑动的ViewPager
 */

public class UnScrollViewPager extends ViewPager {
    private boolean isScrollable = false;
    private Context mContext;

    public UnScrollViewPager(Context context) {
        super(context);
        mContext = context;
    }

    public UnScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        isScrollable = scrollable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isScrollable) {
            return super.onTouchEvent(ev);
        } else {
            // The pager still processes the event, but returning false tells the parent it did not
            // consume it.
            super.onTouchEvent(ev);
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isScrollable) {
            return super.onInterceptTouchEvent(ev);
        } else {
            // Never intercepting leaves every touch to the children.
            return false;
        }
    }

}
