/*
 * Two-column picker with columns of equal width. A left click stores the position in mLeftChecked,
 * asks the left listener for that item's children and loads them into the right column with
 * nothing checked. A right click reports the stored left item together with the clicked right
 * item. Both adapters must be set through the chained setters before any list is loaded or
 * clicked, because the click handlers and setLeftList and setRightList read them directly.
 */
package cn.teldarel.paodingche.ui.widgt.DropDownMenu.typeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.teldarel.paodingche.ui.widgt.DropDownMenu.adapter.SimpleTextAdapter;

import java.util.List;

/**
 * 左右两列筛选：点左列一项，右列换成它的子项；点右列一项回调（左项，右项）。
 */
public class DoubleListView<LEFTD, RIGHTD> extends LinearLayout {
    private ListView mLeftList;
    private ListView mRightList;
    private SimpleTextAdapter<LEFTD> mLeftAdapter;
    private SimpleTextAdapter<RIGHTD> mRightAdapter;
    private OnLeftItemClickListener<LEFTD, RIGHTD> mOnLeftItemClickListener;
    private OnRightItemClickListener<LEFTD, RIGHTD> mOnRightItemClickListener;
    /**
     * 左列当前选中的位置，右列的子项属于它
     */
    private int mLeftChecked = -1;

    public DoubleListView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        mLeftList = newList(context);
        mRightList = newList(context);
        // Width 0 with weight 1 on both gives two equal columns.
        addView(mLeftList, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mRightList, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        mLeftList.setOnItemClickListener((parent, view, position, id) -> {
            mLeftChecked = position;
            mLeftList.setItemChecked(position, true);
            if (mOnLeftItemClickListener != null) {
                List<RIGHTD> rightList = mOnLeftItemClickListener.provideRightList(mLeftAdapter.getItem(position), position);
                // Passing -1 clears the right column's check, so no choice from the previous left
                // item stays marked.
                setRightList(rightList, -1);
            }
        });
        mRightList.setOnItemClickListener((parent, view, position, id) -> {
            mRightList.setItemChecked(position, true);
            // The range check skips the callback when no left item is chosen, or when the left
            // list has shrunk below the stored position.
            if (mOnRightItemClickListener != null && mLeftChecked >= 0 && mLeftChecked < mLeftAdapter.getCount()) {
                mOnRightItemClickListener.onRightItemClick(mLeftAdapter.getItem(mLeftChecked), mRightAdapter.getItem(position));
            }
        });
    }

    private static ListView newList(Context context) {
        ListView listView = new ListView(context);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setDivider(new ColorDrawable(Color.parseColor("#ecebf1")));
        listView.setDividerHeight(1);
        return listView;
    }

    /**
     * Returns this so setup can be chained.
     */
    public DoubleListView<LEFTD, RIGHTD> leftAdapter(SimpleTextAdapter<LEFTD> leftAdapter) {
        mLeftAdapter = leftAdapter;
        mLeftList.setAdapter(leftAdapter);
        return this;
    }

    public DoubleListView<LEFTD, RIGHTD> rightAdapter(SimpleTextAdapter<RIGHTD> rightAdapter) {
        mRightAdapter = rightAdapter;
        mRightList.setAdapter(rightAdapter);
        return this;
    }

    public DoubleListView<LEFTD, RIGHTD> onLeftItemClickListener(OnLeftItemClickListener<LEFTD, RIGHTD> listener) {
        mOnLeftItemClickListener = listener;
        return this;
    }

    public DoubleListView<LEFTD, RIGHTD> onRightItemClickListener(OnRightItemClickListener<LEFTD, RIGHTD> listener) {
        mOnRightItemClickListener = listener;
        return this;
    }

    /**
     * checkedPosition 为 -1 时左列不选中任何项
     */
    public void setLeftList(List<LEFTD> list, int checkedPosition) {
        mLeftAdapter.setList(list);
        // Cleared first so that a checkedPosition of -1 leaves nothing checked.
        mLeftList.clearChoices();
        // mLeftChecked follows the given position even when it is -1, which stops right clicks
        // from being reported until a left item is chosen.
        mLeftChecked = checkedPosition;
        if (checkedPosition != -1) {
            mLeftList.setItemChecked(checkedPosition, true);
        }
    }

    /**
     * mLeftChecked is not changed here, so right clicks keep pairing with the current left item.
     */
    public void setRightList(List<RIGHTD> list, int checkedPosition) {
        mRightAdapter.setList(list);
        mRightList.clearChoices();
        if (checkedPosition != -1) {
            mRightList.setItemChecked(checkedPosition, true);
        }
    }

    public ListView getLeftListView() {
        return mLeftList;
    }

    public interface OnLeftItemClickListener<LEFTD, RIGHTD> {
        /**
         * 返回点中的左项对应的右列数据
         */
        List<RIGHTD> provideRightList(LEFTD leftItem, int position);
    }

    public interface OnRightItemClickListener<LEFTD, RIGHTD> {
        void onRightItemClick(LEFTD leftItem, RIGHTD rightItem);
    }
}
