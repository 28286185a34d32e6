/*
 * Item decoration that reserves mDividerHeight pixels under each row and, for linear lists, paints
 * that gap: first full width in the background color, then the inset divider color on top. For
 * grids it only sets offsets, spreading the same amount as gaps between columns, and draws
 * nothing.
 */
package com.teldarel.paodingche.adapter.baseRecycleview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分隔条：每个 item 下方留出 dividerHeight 像素，整条宽度先涂 bgColor，
 * 再在左右各缩进 paddingLeft / paddingRight 的区域涂 dividerColor。
 * 网格布局时同样的间距也加在列与列之间（颜色为透明时就是纯间距）。
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int mBgColor;
    private final int mDividerColor;
    private final int mDividerHeight;
    private final int mPaddingLeft;
    private final int mPaddingRight;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DividerItemDecoration(int bgColor, int dividerColor, int dividerHeight, int paddingLeft, int paddingRight) {
        this.mBgColor = bgColor;
        this.mDividerColor = dividerColor;
        this.mDividerHeight = dividerHeight;
        this.mPaddingLeft = paddingLeft;
        this.mPaddingRight = paddingRight;
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            int span = ((GridLayoutManager) lm).getSpanCount();
            int position = parent.getChildAdapterPosition(view);
            // A view being removed or not yet bound reports a negative position and gets no
            // offsets.
            if (position < 0) {
                return;
            }
            // 等分列间距：每列左右偏移之和相同
            int column = position % span;
            // Example with span 3 and height 30: column 0 gets left 0, right 20; column 1 left 10,
            // right 10; column 2 left 20, right 0. Every column gives up 20 px, and each gap
            // between neighbours adds to 30.
            outRect.left = column * mDividerHeight / span;
            outRect.right = mDividerHeight - (column + 1) * mDividerHeight / span;
            outRect.bottom = mDividerHeight;
        } else {
            outRect.set(0, 0, 0, mDividerHeight);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Nothing to paint when there is no gap, or for a grid, where the offsets are meant as
        // plain spacing.
        if (mDividerHeight <= 0 || parent.getLayoutManager() instanceof GridLayoutManager) {
            return;
        }
        // The divider spans the RecyclerView's content width, inside its own padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts just below the child, including its bottom margin and current translation, so
            // dividers follow rows while items animate.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            int bottom = top + mDividerHeight;
            // A color of 0 is fully transparent, so that layer is skipped.
            if (mBgColor != 0) {
                mPaint.setColor(mBgColor);
                c.drawRect(left, top, right, bottom, mPaint);
            }
            if (mDividerColor != 0) {
                mPaint.setColor(mDividerColor);
                c.drawRect(left + mPaddingLeft, top, right - mPaddingRight, bottom, mPaint);
            }
        }
    }
}
