/*
 * A round check box drawn by hand that implements Checkable. A click calls toggle, toggle goes
 * through setChecked, and setChecked stores the state, redraws and notifies the listener only on a
 * real change. onMeasure keeps the view square, and onDraw scales the circle, tick and stroke
 * width to its size.
 */
package com.teldarel.paodingche.ui.widgt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * 圆形勾选框：点击切换选中状态，选中时实心圆加白色对勾，未选中时灰色圆圈。
 */
public class SmoothCheckBox extends View implements Checkable {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked);
    }

    private boolean mChecked;
    private OnCheckedChangeListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mTickPath = new Path();
    private int mCheckedColor = Color.parseColor("#03a9f4");
    private int mUncheckedColor = Color.parseColor("#dfdfdf");

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        // A later setOnClickListener call would replace this, and clicks would stop toggling.
        setOnClickListener(v -> toggle());
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.mListener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the same state does nothing, so the listener never hears a repeat; calls to
        // setChecked from code notify it just as clicks do.
        if (mChecked == checked) {
            return;
        }
        mChecked = checked;
        invalidate();
        if (mListener != null) {
            mListener.onCheckedChanged(this, mChecked);
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 22dp is the wanted size, and resolveSize caps it under AT_MOST or replaces it under
        // EXACTLY; at density 2, with a 60 px exact width and a 100 px AT_MOST height, w is 60, h
        // is 44 and the box is 44 by 44.
        int def = (int) (22 * getResources().getDisplayMetrics().density);
        int w = resolveSize(def, widthMeasureSpec);
        int h = resolveSize(def, heightMeasureSpec);
        int size = Math.min(w, h);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The stroke is a twelfth of the side, about 3.7 px for a 44 px box.
        float stroke = size / 12f;
        if (mChecked) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mCheckedColor);
            canvas.drawCircle(cx, cy, size / 2f, mPaint);
            mTickPath.reset();
            // The tick points are fractions of the side around the center, so the mark scales with
            // the view.
            mTickPath.moveTo(cx - size * 0.25f, cy);
            mTickPath.lineTo(cx - size * 0.06f, cy + size * 0.18f);
            mTickPath.lineTo(cx + size * 0.26f, cy - size * 0.16f);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(stroke);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setColor(Color.WHITE);
            canvas.drawPath(mTickPath, mPaint);
        } else {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(stroke);
            mPaint.setColor(mUncheckedColor);
            // Shrinking the radius by half the stroke keeps the outer edge of the ring inside the
            // view.
            canvas.drawCircle(cx, cy, size / 2f - stroke / 2f, mPaint);
        }
    }
}
