/*
 * Text view that acts as a spinner. It shows the selected item's text with a small down arrow
 * drawn in reserved right padding, and a click toggles a focusable popup list anchored below it.
 * Picking a row updates the selection and the text, closes the popup, then calls the listener.
 * setItems replaces the list and selects index 0, and the popup is dismissed when the view leaves
 * the window.
 */
package cn.teldarel.paodingche.ui.widgt.spinner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.teldarel.carnum.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 下拉选择框：显示当前选中的文字和一个小三角，点击弹出列表，选中一项后收起并回调。
 */
public class MaterialSpinner extends AppCompatTextView {
    private final List<String> mItems = new ArrayList<>();
    /**
     * Stays 0 until an item is chosen, even when there are no items.
     */
    private int mSelectedIndex;
    private PopupWindow mPopupWindow;
    private ListView mListView;
    private OnItemSelectedListener mOnItemSelectedListener;
    private final Paint mArrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mArrowPath = new Path();
    /**
     * 8 dp converted to pixels and rounded: 16 px at density 2.
     */
    private final int mArrowSize;

    public MaterialSpinner(Context context) {
        this(context, null);
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mArrowSize = (int) (8 * density + 0.5f);
        mArrowPaint.setColor(ContextCompat.getColor(context, R.color.spinner_arrow));
        setGravity(Gravity.CENTER_VERTICAL);
        // 右边留出画三角的位置
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight() + mArrowSize * 2, getPaddingBottom());
        setClickable(true);
        setOnClickListener(v -> {
            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                collapse();
            } else {
                expand();
            }
        });

        mListView = new ListView(context);
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            setSelectedIndex(position);
            collapse();
            if (mOnItemSelectedListener != null) {
                // With an ArrayAdapter the id equals the position.
                mOnItemSelectedListener.onItemSelected(this, position, id, mItems.get(position));
            }
        });
        mPopupWindow = new PopupWindow(mListView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.spinner_popup_bg)));
        // With a background set, touches outside the popup dismiss it.
        mPopupWindow.setOutsideTouchable(true);
    }

    /**
     * 设置可选项，默认选中第一项
     */
    public void setItems(String... items) {
        mItems.clear();
        mItems.addAll(Arrays.asList(items));
        mListView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, mItems));
        // With no items this call returns early, leaving the previous index and text in place.
        setSelectedIndex(0);
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    private void setSelectedIndex(int position) {
        // Out-of-range positions are ignored.
        if (position < 0 || position >= mItems.size()) {
            return;
        }
        mSelectedIndex = position;
        mListView.setItemChecked(position, true);
        setText(mItems.get(position));
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.mOnItemSelectedListener = onItemSelectedListener;
    }

    /**
     * 在下方弹出选项列表，宽度和自己一样
     */
    private void expand() {
        if (mItems.isEmpty()) {
            return;
        }
        // Before layout the width is 0, so the popup falls back to wrapping its content.
        mPopupWindow.setWidth(getWidth() > 0 ? getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT);
        // Scrolls the list so the selected row is in view when the popup opens.
        mListView.setSelection(mSelectedIndex);
        mPopupWindow.showAsDropDown(this);
    }

    private void collapse() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Dismissing here keeps the popup from staying open after its anchor leaves the window.
        collapse();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 右边画一个向下的小三角
        float right = getWidth() - mArrowSize;
        float top = (getHeight() - mArrowSize / 2f) / 2f;
        mArrowPath.reset();
        mArrowPath.moveTo(right - mArrowSize, top);
        mArrowPath.lineTo(right, top);
        mArrowPath.lineTo(right - mArrowSize / 2f, top + mArrowSize / 2f);
        mArrowPath.close();
        canvas.drawPath(mArrowPath, mArrowPaint);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(MaterialSpinner view, int position, long id, String item);
    }
}
