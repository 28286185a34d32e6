/*
 * A ViewPager whose swiping is off until setScrollable(true) is called. While it is off, the pager
 * neither intercepts nor consumes touches, so child views still receive them.
 */
package cn.teldarel.paodingche.ui.widgt;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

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
        this.isScrollable = scrollable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isScrollable) {
            return super.onTouchEvent(ev);
        } else {
            // The pager still sees the event, but returning false lets it pass on to the parent.
            super.onTouchEvent(ev);
            return false; //不可滑动时不消费此事件
        }
    }

    //不可滑动时不拦截touch事件
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isScrollable) {
            return super.onInterceptTouchEvent(ev);
        } else {
            // Returning false never takes the gesture from a child, so taps and scrolls inside
            // pages still work.
            return false;
        }
    }

}
