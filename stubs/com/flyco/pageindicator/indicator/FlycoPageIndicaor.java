// Stand-in for FlycoPageIndicator's com.flyco.pageindicator.indicator.FlycoPageIndicaor (sic)
// (com.flyco.pageindicator:FlycoPageIndicator_Lib): a row of dots, one per page of a ViewPager,
// the current page's dot filled.
package com.flyco.pageindicator.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class FlycoPageIndicaor extends View {

    private ViewPager mViewPager;
    private int mCurrentItem = 0;
    private final int mDotSize;
    private final int mDotGap;
    private final Paint mSelectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mUnselectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            mCurrentItem = position;
            invalidate();
        }
    };

    /**
     * Dot size, gap and colours are fixed here (8dp dots, 8dp apart, white and grey), and the
     * attrs are only passed to View; the library reads these settings from its own attributes.
     */
    public FlycoPageIndicaor(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mDotSize = (int) (8 * density);
        mDotGap = (int) (8 * density);
        mSelectPaint.setColor(Color.WHITE);
        mUnselectPaint.setColor(Color.parseColor("#88888888"));
    }

    public void setViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        mViewPager = viewPager;
        mCurrentItem = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(mPageListener);
        requestLayout();
        invalidate();
    }

    private int getCount() {
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return 0;
        }
        return mViewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        int width = getPaddingLeft() + getPaddingRight() + count * mDotSize + Math.max(0, count - 1) * mDotGap;
        int height = getPaddingTop() + getPaddingBottom() + mDotSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count <= 0) {
            return;
        }
        // 居中画一排圆点
        int total = count * mDotSize + (count - 1) * mDotGap;
        float left = (getWidth() - total) / 2f;
        float cy = getHeight() / 2f;
        float radius = mDotSize / 2f;
        for (int i = 0; i < count; i++) {
            float cx = left + i * (mDotSize + mDotGap) + radius;
            canvas.drawCircle(cx, cy, radius, i == mCurrentItem ? mSelectPaint : mUnselectPaint);
        }
    }
}
