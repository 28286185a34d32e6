/*
 * An image view that clips its whole drawing, background included, to a circle or a rounded
 * rectangle chosen by the siv_shape attribute. The constructor reads the shape and radius,
 * defaulting to a circle and 6dp, and draw rebuilds the clip path from the current size on every
 * pass.
 */
package com.teldarel.paodingche.ui.widgt;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.teldarel.paodingche.R;

/**
 * 圆形 / 圆角矩形图片（头像、车辆图片）。
 * XML：siv_shape = circle（默认）| round_rect，siv_radius 为圆角半径。
 */
public class ShapedImageView extends AppCompatImageView {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final int SHAPE_CIRCLE = 0;
    private static final int SHAPE_ROUND_RECT = 1;

    /**
     * Any value other than SHAPE_ROUND_RECT is drawn as a circle.
     */
    private int mShape = SHAPE_CIRCLE;
    private float mRadius;
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();

    public ShapedImageView(Context context) {
        this(context, null);
    }

    public ShapedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Default of 6dp before siv_radius may override it; only the rounded-rectangle shape uses
        // it.
        mRadius = 6 * getResources().getDisplayMetrics().density;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PDCShapedImageView);
            mShape = a.getInt(R.styleable.PDCShapedImageView_siv_shape, SHAPE_CIRCLE);
            mRadius = a.getDimension(R.styleable.PDCShapedImageView_siv_radius, mRadius);
            a.recycle();
        }
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "scaleType") == null) {
            // 默认铺满再裁形状
            setScaleType(ScaleType.CENTER_CROP);
        }
    }

    // 背景和图片一起裁成圆形 / 圆角
    @Override
    public void draw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // Before layout the view has no size, so it draws unclipped rather than building an empty
        // path.
        if (w == 0 || h == 0) {
            super.draw(canvas);
            return;
        }
        mPath.reset();
        if (mShape == SHAPE_ROUND_RECT) {
            mRect.set(0, 0, w, h);
            mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        } else {
            // Circle on the shorter side, centered: a 120 by 80 view gets radius 40 at (60, 40),
            // cutting off the wider sides.
            mPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        }
        // Saving and restoring around the clip keeps it from affecting whatever the parent draws
        // next.
        int save = canvas.save();
        canvas.clipPath(mPath);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
