/*
 * An index bar that draws the letters A to Z and "#" in 27 equal vertical slots and maps touch
 * height to a slot. onDraw highlights the slot in mChoose; dispatchTouchEvent updates mChoose,
 * calls the listener and shows the letter in the optional text view whenever the touched slot
 * changes, and clears everything on release or cancel.
 */
package com.teldarel.paodingche.ui.widgt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 右侧 A-Z 字母索引条：手指按下/滑动到某个字母时回调 OnTouchingLetterChangedListener，
 * 并在 setTextView 给的 TextView 中显示该字母，抬起时隐藏。
 */
public class SideBar extends View {

    private static final String[] b = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O",
            "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private OnTouchingLetterChangedListener mListener;
    /**
     * Index of the highlighted slot, or -1 when no finger is down.
     */
    private int mChoose = -1;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextView mTextDialog;

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTextView(TextView textDialog) {
        this.mTextDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        if (height == 0) {
            return;
        }
        float singleHeight = (float) height / b.length;
        // Text is 80% of a slot but never above 12sp; a 540 px bar has 20 px slots, so 16 px text
        // unless 12sp is smaller.
        mPaint.setTextSize(Math.min(singleHeight * 0.8f, 12 * getResources().getDisplayMetrics().scaledDensity));
        for (int i = 0; i < b.length; i++) {
            mPaint.setColor(i == mChoose ? Color.parseColor("#03a9f4") : Color.parseColor("#666666"));
            mPaint.setFakeBoldText(i == mChoose);
            float xPos = width / 2f - mPaint.measureText(b[i]) / 2f;
            // ascent is negative, so subtracting half of descent plus ascent moves the baseline
            // down to center the glyph in its slot.
            float yPos = singleHeight * i + singleHeight / 2f - (mPaint.descent() + mPaint.ascent()) / 2f;
            canvas.drawText(b[i], xPos, yPos, mPaint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        // Slot from touch height: y 110 on a 540 px bar gives 110 / 540 * 27 = 5.5, truncated to
        // 5, "F"; truncation also maps a touch just above the bar to 0.
        final int c = (int) (event.getY() / getHeight() * b.length);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setBackgroundColor(Color.TRANSPARENT);
            mChoose = -1;
            invalidate();
            if (mTextDialog != null) {
                mTextDialog.setVisibility(View.INVISIBLE);
            }
            return true;
        }
        setBackgroundColor(Color.parseColor("#22000000"));
        // Moves outside the bar give out-of-range indexes and are ignored, and staying in the same
        // slot fires nothing.
        if (c != mChoose && c >= 0 && c < b.length) {
            if (mListener != null) {
                mListener.onTouchingLetterChanged(b[c]);
            }
            if (mTextDialog != null) {
                mTextDialog.setText(b[c]);
                mTextDialog.setVisibility(View.VISIBLE);
            }
            mChoose = c;
            invalidate();
        }
        // Every touch is consumed, so the bar keeps the whole gesture.
        return true;
    }
}
