/*
 * A RelativeLayout that paints its own background as a white rounded rectangle joined to a
 * downward triangle, with a thin outline. The constructor sets arrow and corner sizes from density
 * and reserves the arrow's height as extra bottom padding. onDraw rebuilds the outline at the
 * current size each time and clamps the arrow between the corners.
 */
package com.teldarel.paodingche.ui.widgt.bubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 气泡背景的 RelativeLayout：圆角矩形加底部朝下的小箭头。
 * 箭头默认在底边中间，setArrowOffset 可相对中间左右平移（负数向左）。
 * 箭头占用的高度加在底部 padding 上，子 View 不会画到箭头里。
 */
public class BubbleRelativeLayout extends RelativeLayout implements BubbleCallback {

    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final Path mArrowPath = new Path();
    private final RectF mRect = new RectF();
    private float mArrowOffset;
    private int mArrowHeight;
    private int mArrowWidth;
    private float mCornerRadius;

    public BubbleRelativeLayout(Context context) {
        this(context, null);
    }

    public BubbleRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mArrowHeight = (int) (8 * density);
        mArrowWidth = (int) (14 * density);
        mCornerRadius = 4 * density;
        mFillPaint.setStyle(Paint.Style.FILL);
        mFillPaint.setColor(Color.WHITE);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeWidth(density);
        mStrokePaint.setColor(Color.parseColor("#cccccc"));
        // ViewGroups skip onDraw by default; without this the bubble would not be painted.
        setWillNotDraw(false);
        // 给箭头留出底部空间
        setSuperPadding(getSuperPaddingLeft(), getSuperPaddingRight(),
                getSuperPaddingBottom() + mArrowHeight, getSuperPaddingTop());
    }

    /**
     * 箭头相对底边中点的水平偏移（像素）
     */
    public void setArrowOffset(float offset) {
        mArrowOffset = offset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // Inset by half the stroke so the outline is not cut off at the view's edges.
        float half = mStrokePaint.getStrokeWidth() / 2f;
        float bodyBottom = h - mArrowHeight;
        float center = w / 2f + mArrowOffset;
        // 箭头不超出圆角
        float min = mCornerRadius + mArrowWidth / 2f;
        float max = w - mCornerRadius - mArrowWidth / 2f;
        if (max > min) {
            // With density 2 and width 200, min is 22 and max is 178, so an offset of 100 puts the
            // arrow at 178; if the view is too narrow for max to exceed min, no clamping happens.
            center = Math.max(min, Math.min(max, center));
        }
        mPath.reset();
        mRect.set(half, half, w - half, bodyBottom);
        mPath.addRoundRect(mRect, mCornerRadius, mCornerRadius, Path.Direction.CW);
        Path arrow = mArrowPath;
        arrow.reset();
        // The triangle starts slightly inside the body so the two shapes overlap and merge.
        arrow.moveTo(center - mArrowWidth / 2f, bodyBottom - half);
        arrow.lineTo(center, h - half);
        arrow.lineTo(center + mArrowWidth / 2f, bodyBottom - half);
        arrow.close();
        // The union gives one outline, so the stroke does not draw a line across the arrow's base.
        mPath.op(arrow, Path.Op.UNION);
        canvas.drawPath(mPath, mFillPaint);
        canvas.drawPath(mPath, mStrokePaint);
        // Children are drawn after onDraw, so they appear above the bubble.
        super.onDraw(canvas);
    }

    @Override
    public int getSuperPaddingLeft() {
        return super.getPaddingLeft();
    }

    @Override
    public int getSuperPaddingRight() {
        return super.getPaddingRight();
    }

    @Override
    public int getSuperPaddingBottom() {
        return super.getPaddingBottom();
    }

    @Override
    public int getSuperPaddingTop() {
        return super.getPaddingTop();
    }

    /**
     * Takes left, right, bottom, top, unlike View.setPadding, and reorders them for the parent
     * call.
     */
    @Override
    public void setSuperPadding(int paddingLeft, int paddingRight, int paddingBottom, int paddingTop) {
        super.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }
}
