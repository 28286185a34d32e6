/*
 * Popup with two buttons that shows the first two entries of mActionItems as their labels and
 * reports taps on them. The constructor inflates the layout, sizes the popup and adds two default
 * items. showPopupWindow copies the titles into the buttons and toggles visibility, and onClick
 * dismisses, then passes the tapped item and its index to the listener set through
 * setmItemClickListener. Index 0 belongs to the tv_dig_car button and index 1 to tv_belittle_car,
 * so any list given to setmActionItems needs at least two items.
 */
package com.teldarel.carnum.ui.widgt;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.teldarel.carnum.R;
import com.teldarel.carnum.model.ActionItem;
import com.teldarel.carnum.ui.widgt.bubble.BubbleRelativeLayout;
import com.teldarel.carnum.utils.DisplayUtil;

import java.util.ArrayList;

public class DigPopWindows extends PopupWindow implements View.OnClickListener{
    private TextView digBtn;
    private TextView commentBtn;
    private BubbleRelativeLayout bubbleRelativeLayout;
    private Rect mRect = new Rect();
    private final int[] mLocation = new int[2];
    private ArrayList<ActionItem> mActionItems = new ArrayList<>();
    private OnItemClickListener mItemClickListener;
    public DigPopWindows(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dig_pop_layout, null);
        digBtn =(TextView) view.findViewById(R.id.tv_dig_car);
        commentBtn =(TextView) view.findViewById(R.id.tv_belittle_car);
        bubbleRelativeLayout =(BubbleRelativeLayout) view.findViewById(R.id.bubble_content);
        digBtn.setOnClickListener(this);
        commentBtn.setOnClickListener(this);
        setContentView(view);
        // Fixed size of 200 by 40 dp, converted to pixels for this device.
        setWidth(DisplayUtil.dpToPixels(context,200));
        setHeight(DisplayUtil.dpToPixels(context,40));
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // Color 0 is fully transparent, so only the inflated bubble layout is visible.
        ColorDrawable dw = new ColorDrawable(0);
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.social_pop_anim);
        initItemData();
    }

    public void setmItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public ArrayList<ActionItem> getmActionItems() {
        return mActionItems;
    }

    public void setmActionItems(ArrayList<ActionItem> mActionItems) {
        this.mActionItems = mActionItems;
    }

    /**
     * 初始化点赞数据
     */
    private void initItemData() {
        addAction(new ActionItem("赞0"));
        addAction(new ActionItem("踩0"));
    }

    public void showPopupWindow(View parent) {
        parent.getLocationOnScreen(mLocation);
        // Sets the bubble arrow offset to minus a third of the anchor width, for example -30 for a
        // 90-pixel-wide anchor.
        bubbleRelativeLayout.setArrowOffset(-parent.getWidth() / 3);
        mRect.set(mLocation[0], mLocation[1] , mLocation[0] + parent.getWidth(),
                mLocation[1] + parent.getHeight());
        // Titles are read on every show, so changes made through getmActionItems appear the next
        // time.
        digBtn.setText(mActionItems.get(0).mTitle);
        commentBtn.setText(mActionItems.get(1).mTitle);
        // Acts as a toggle, since a second call while shown dismisses the popup. Its top-left goes
        // one anchor height above the anchor; for example, an anchor at (100, 800) that is 60 high
        // puts it at (100, 740).
        if (!isShowing()) {
            showAtLocation(parent, Gravity.NO_GRAVITY, mLocation[0], mLocation[1]-parent.getHeight());
        } else {
            dismiss();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ActionItem item, int position);
    }

    @Override
    public void onClick(View view) {
        // Dismisses before notifying, and the listener must already be set.
        dismiss();
        switch (view.getId()) {
            case R.id.tv_dig_car:
                mItemClickListener.onItemClick(mActionItems.get(0), 0);
                break;
            case R.id.tv_belittle_car:
                mItemClickListener.onItemClick(mActionItems.get(1), 1);
                break;
        }
    }

    /**
     * 增加一个菜单项
     */
    public void addAction(ActionItem action) {
        // Null items are skipped; items past index 1 are kept, but no button shows them.
        if (action != null) {
            mActionItems.add(action);
        }
    }
}
