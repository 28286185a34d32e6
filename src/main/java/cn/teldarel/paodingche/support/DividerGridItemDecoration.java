/*
 * Draws grid lines for a RecyclerView. getItemOffsets reserves room to the right of and below each
 * item, and onDraw paints the divider into exactly that room. Both use the same span count and the
 * same last-row and last-column tests, so offsets and drawn lines stay in step. Changing one test
 * without the other leaves gaps or overlapping lines. Each item is treated as filling one span.
 */
package cn.teldarel.paodingche.support;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格分割线：每个格子右边和下边画主题的 listDivider（没有则画 1px 浅灰线），
 * 最后一列不画右边，最后一行不画下边。
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private Drawable mDivider;

    public DividerGridItemDecoration(Context context) {
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
        // The fallback is used when the theme has no listDivider or its height is not positive,
        // since a zero-height drawable would reserve and draw nothing. The fallback reports 1 x 1
        // px, so both offsets are one pixel.
        if (mDivider == null || mDivider.getIntrinsicHeight() <= 0) {
            mDivider = new ColorDrawable(Color.parseColor("#ecebf1")) {
                @Override
                public int getIntrinsicHeight() {
                    return 1;
                }

                @Override
                public int getIntrinsicWidth() {
                    return 1;
                }
            };
        }
    }

    /**
     * Any layout manager other than GridLayoutManager counts as one column. Every item is then in
     * the last column, so only bottom lines are drawn.
     */
    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        }
        return 1;
    }

    /**
     * With 3 spans, positions 2, 5 and 8 give (position + 1) % 3 == 0 and get no right line.
     */
    private boolean isLastColumn(int position, int spanCount) {
        return (position + 1) % spanCount == 0;
    }

    /**
     * The row count is a ceiling division: 7 items over 3 spans gives (7 + 2) / 3 = 3 rows, and
     * positions 6 and up (row 2) form the last row.
     */
    private boolean isLastRow(int position, int spanCount, int childCount) {
        int rows = (childCount + spanCount - 1) / spanCount;
        return position / spanCount == rows - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position, such as one being removed, gets no offsets.
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int spanCount = getSpanCount(parent);
        // Uses the adapter's item count, not the number of attached children, so the last row is
        // judged over the whole list.
        int childCount = state.getItemCount();
        int right = isLastColumn(position, spanCount) ? 0 : mDivider.getIntrinsicWidth();
        int bottom = isLastRow(position, spanCount, childCount) ? 0 : mDivider.getIntrinsicHeight();
        outRect.set(0, 0, right, bottom);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int spanCount = getSpanCount(parent);
        int itemCount = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // 下边线
            if (!isLastRow(position, spanCount, itemCount)) {
                int left = child.getLeft() - params.leftMargin;
                // The bottom line extends one divider width past the item's right edge, so it also
                // fills the corner where it meets this item's right line.
                int right = child.getRight() + params.rightMargin + mDivider.getIntrinsicWidth();
                int top = child.getBottom() + params.bottomMargin;
                mDivider.setBounds(left, top, right, top + mDivider.getIntrinsicHeight());
                mDivider.draw(c);
            }
            // 右边线
            if (!isLastColumn(position, spanCount)) {
                int top = child.getTop() - params.topMargin;
                int bottom = child.getBottom() + params.bottomMargin;
                int left = child.getRight() + params.rightMargin;
                mDivider.setBounds(left, top, left + mDivider.getIntrinsicWidth(), bottom);
                mDivider.draw(c);
            }
        }
    }
}
