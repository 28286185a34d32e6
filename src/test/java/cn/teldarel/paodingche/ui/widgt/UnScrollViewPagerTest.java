/*
 * Builds a pager directly on the Robolectric application, with no adapter and no setter called,
 * and hands it one ACTION_DOWN. Both onInterceptTouchEvent and onTouchEvent must return false, so
 * a fresh pager neither takes nor consumes the touch.
 */
package cn.teldarel.paodingche.ui.widgt;

import static org.junit.Assert.assertFalse;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UnScrollViewPagerTest {

    @Test
    public void swipeIsNotTakenWhileScrollingIsOff() {
        UnScrollViewPager pager = new UnScrollViewPager(RuntimeEnvironment.getApplication());
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0);
        assertFalse(pager.onInterceptTouchEvent(down));
        assertFalse(pager.onTouchEvent(down));
    }
}
