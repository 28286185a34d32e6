/*
 * Draws its own tab indicator instead of the stock one: the stock indicator is set to zero height,
 * and a DachshundIndicator paints a rounded bar over the tabs in dispatchDraw. The layout listens
 * to the ViewPager it is set up with. Each onPageScrolled call saves the page position and offset
 * and hands them to updateIndicator. updateIndicator loads the bounds of the current and next tab
 * into the indicator's animators and seeks them to offset times the duration. The two edges use
 * opposite interpolators, so the bar stretches mid-swipe and shrinks back as the page settles, and
 * onLayout reapplies the saved state after tab sizes change.
 */
package cn.teldarel.paodingche.ui.widgt.tablayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.teldarel.carnum.R;

/**
 * 指示器会"拉长再收回"的 TabLayout：翻页时指示器前沿先走、后沿后跟（腊肠狗效果）。
 * 自带的指示器高度置 0，由 AnimatedIndicatorInterface 画。
 */
public class DachshundTabLayout extends TabLayout implements ViewPager.OnPageChangeListener {
    /**
     * First child of the TabLayout; its children are the tab views whose bounds updateIndicator
     * reads.
     */
    private ViewGroup mTabStrip;
    private AnimatedIndicatorInterface mAnimatedIndicator;
    /**
     * Indicator height in pixels, used as both the start and end height of every transition, so
     * the bar keeps one height while moving.
     */
    private int mIndicatorHeight;
    /**
     * Last page position and offset from onPageScrolled, kept so onLayout can redraw the bar at
     * the same spot.
     */
    private int mCurrentPosition;
    private float mCurrentOffset;
    private ViewPager mViewPager;

    public DachshundTabLayout(Context context) {
        this(context, null);
    }

    public DachshundTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DachshundTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DachshundTabLayout);
        // The default is 3dp rounded to whole pixels, e.g. density 2.0 gives (int)(6.5) = 6.
        mIndicatorHeight = ta.getDimensionPixelSize(R.styleable.DachshundTabLayout_ddIndicatorHeight,
                (int) (3 * getResources().getDisplayMetrics().density + 0.5f));
        int indicatorColor = ta.getColor(R.styleable.DachshundTabLayout_ddIndicatorColor,
                ContextCompat.getColor(context, R.color.dachshund_indicator));
        ta.recycle();

        // Read once here. The following call goes to super, bypassing this class's override, so
        // the stock bar is hidden while mIndicatorHeight keeps the styled value.
        mTabStrip = (ViewGroup) super.getChildAt(0);
        // 隐藏自带指示器
        super.setSelectedTabIndicatorHeight(0);
        // ViewGroups skip their own drawing by default; clearing that flag lets this view draw
        // itself.
        setWillNotDraw(false);

        // Created only after super(...) returns, so the null checks in the two setter overrides
        // drop any call that arrives earlier.
        mAnimatedIndicator = new DachshundIndicator(this);
        mAnimatedIndicator.setSelectedTabIndicatorColor(indicatorColor);
        mAnimatedIndicator.setSelectedTabIndicatorHeight(mIndicatorHeight);
    }

    @Override
    public void setupWithViewPager(@Nullable ViewPager viewPager, boolean autoRefresh) {
        super.setupWithViewPager(viewPager, autoRefresh);
        // Detaching from the old pager first keeps a repeated setup from leaving two pagers, or
        // the same pager twice, driving the bar.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(this);
            // Starts the bar on the pager's current page with no offset; a null pager leaves the
            // previous position as it was.
            mCurrentPosition = viewPager.getCurrentItem();
            mCurrentOffset = 0;
        }
    }

    @Override
    public void setSelectedTabIndicatorColor(@ColorInt int color) {
        // Calls are ignored until the indicator exists; after that the color goes to the
        // indicator's Paint and the view is redrawn.
        if (mAnimatedIndicator != null) {
            mAnimatedIndicator.setSelectedTabIndicatorColor(color);
            invalidate();
        }
    }

    @Override
    public void setSelectedTabIndicatorHeight(int height) {
        // Keeps the height for later updateIndicator calls and also sets it on the indicator right
        // away.
        if (mAnimatedIndicator != null) {
            mIndicatorHeight = height;
            mAnimatedIndicator.setSelectedTabIndicatorHeight(height);
            invalidate();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Tab bounds are only known after layout, so the bar is recomputed here from the saved
        // position and offset.
        updateIndicator(mCurrentPosition, mCurrentOffset);
    }

    /**
     * 指示器从第 position 个标签移向下一个，走了 offset（0~1）
     */
    private void updateIndicator(int position, float offset) {
        // A position outside the tab strip is ignored, and the bar stays where it was.
        if (mTabStrip == null || position < 0 || position >= mTabStrip.getChildCount()) {
            return;
        }
        View from = mTabStrip.getChildAt(position);
        // The last tab has no next tab, so from and to are the same view and the bar does not
        // move.
        View to = position + 1 < mTabStrip.getChildCount() ? mTabStrip.getChildAt(position + 1) : from;
        int stripLeft = mTabStrip.getLeft();
        // Tab bounds are relative to the strip, so the strip's left is added to get coordinates in
        // this view.
        mAnimatedIndicator.setIntValues(stripLeft + from.getLeft(), stripLeft + from.getRight(), mIndicatorHeight,
                stripLeft + to.getLeft(), stripLeft + to.getRight(), mIndicatorHeight);
        // Seeks instead of playing. With tabs at 100..200 and 200..300 and offset 0.5, the
        // accelerating left edge moves t² = 0.25 of the way (125) and the decelerating right edge
        // moves 1-(1-t)² = 0.75 (275), so the bar is 150 wide instead of 100.
        mAnimatedIndicator.setCurrentPlayTime((long) (offset * mAnimatedIndicator.getDuration()));
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children so the bar sits on top of the tab views.
        super.dispatchDraw(canvas);
        // 画在标签之上
        mAnimatedIndicator.draw(canvas);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // This is the only page callback that moves the bar, because the selection and state
        // callbacks below do nothing.
        mCurrentPosition = position;
        mCurrentOffset = positionOffset;
        updateIndicator(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * 前沿用减速插值、后沿用加速插值，中途指示器被拉长
     */
    private static class DachshundIndicator implements AnimatedIndicatorInterface, ValueAnimator.AnimatorUpdateListener {
        private final DachshundTabLayout mTabLayout;
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF mRect = new RectF();
        /**
         * The three animators are never started, only seeked; their update callbacks copy the
         * values into mLeft, mRight and mHeight.
         */
        private final ValueAnimator mLeftAnimator = new ValueAnimator();
        private final ValueAnimator mRightAnimator = new ValueAnimator();
        private final ValueAnimator mHeightAnimator = new ValueAnimator();
        /**
         * Current bar edges and height in view pixels, read by draw.
         */
        private int mLeft, mRight, mHeight;

        DachshundIndicator(DachshundTabLayout tabLayout) {
            mTabLayout = tabLayout;
            for (ValueAnimator animator : new ValueAnimator[]{mLeftAnimator, mRightAnimator, mHeightAnimator}) {
                // Gives every animator a value range so it can be seeked before the first
                // setIntValues. All three share one duration, which getDuration reads from the
                // left animator.
                animator.setIntValues(0, 0);
                animator.setDuration(DEFAULT_DURATION);
                // This object is the single listener for all three animators; onAnimationUpdate
                // tells them apart by identity.
                animator.addUpdateListener(this);
            }
        }

        @Override
        public void draw(Canvas canvas) {
            // Nothing is drawn before the first real update, when both edges are still 0, or when
            // the height is zero.
            if (mRight <= mLeft || mHeight <= 0) {
                return;
            }
            float bottom = mTabLayout.getHeight();
            // The bar sits on the bottom edge of the layout, and a corner radius of half the
            // height gives it round ends.
            mRect.set(mLeft, bottom - mHeight, mRight, bottom);
            canvas.drawRoundRect(mRect, mHeight / 2f, mHeight / 2f, mPaint);
        }

        @Override
        public void setCurrentPlayTime(long currentPlayTime) {
            // All three animators seek to the same time, so the edges and the height always come
            // from the same point of the transition.
            mLeftAnimator.setCurrentPlayTime(currentPlayTime);
            mRightAnimator.setCurrentPlayTime(currentPlayTime);
            mHeightAnimator.setCurrentPlayTime(currentPlayTime);
        }

        @Override
        public void setSelectedTabIndicatorColor(@ColorInt int color) {
            mPaint.setColor(color);
        }

        @Override
        public void setIntValues(int from_left, int from_right, int from_height, int to_left, int to_right, int to_height) {
            // Direction comes from comparing left edges; equal edges count as moving right.
            boolean toRight = to_left >= from_left;
            // 向右走时右沿领先，向左走时左沿领先
            mLeftAnimator.setInterpolator(toRight ? new AccelerateInterpolator() : new DecelerateInterpolator());
            // A decelerating edge covers most of its distance early and an accelerating edge late,
            // so the edge given the decelerate interpolator pulls ahead.
            mRightAnimator.setInterpolator(toRight ? new DecelerateInterpolator() : new AccelerateInterpolator());
            mLeftAnimator.setIntValues(from_left, to_left);
            mRightAnimator.setIntValues(from_right, to_right);
            mHeightAnimator.setIntValues(from_height, to_height);
        }

        @Override
        public void setSelectedTabIndicatorHeight(int indicatorHeight) {
            // Applied at once, but the next updateIndicator overwrites it through mHeightAnimator.
            mHeight = indicatorHeight;
        }

        @Override
        public long getDuration() {
            // updateIndicator multiplies the page offset by this value to get the seek time.
            return mLeftAnimator.getDuration();
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Any animator other than the two edge animators is treated as the height animator.
            if (animation == mLeftAnimator) {
                mLeft = (int) animation.getAnimatedValue();
            } else if (animation == mRightAnimator) {
                mRight = (int) animation.getAnimatedValue();
            } else {
                mHeight = (int) animation.getAnimatedValue();
            }
            // Each seek fires three updates; an invalidate posted for the next frame draws them
            // together.
            ViewCompat.postInvalidateOnAnimation(mTabLayout);
        }
    }
}
