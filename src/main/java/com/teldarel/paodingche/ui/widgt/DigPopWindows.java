/*
 * Shows a small bubble popup with two text buttons above an anchor view. The first two ActionItems
 * in mActionItems supply the button titles and are passed to the listener when a button is tapped.
 * The constructor inflates and sizes the popup, makes it focusable and dismissable by an outside
 * touch, and seeds two default items. showPopupWindow works as a toggle: it shows the popup if
 * hidden and dismisses it if already showing. A listener must be set before either button is
 * tapped.
 */
package com.teldarel.paodingche.ui.widgt;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.teldarel.paodingche.R;
import com.teldarel.paodingche.model.ActionItem;
import com.teldarel.paodingche.ui.widgt.bubble.BubbleRelativeLayout;
import com.teldarel.paodingche.utils.DisplayUtil;

import java.util.ArrayList;

public class DigPopWindows extends PopupWindow implements View.OnClickListener {
    private Rect mRect = new Rect();
    private final int mLocation[] = new int[2];
    private TextView digBtn, commentBtn;
    private OnItemClickListener mItemClickListener;
    private ArrayList<ActionItem> mActionItems = new ArrayList<>();
    private BubbleRelativeLayout bubbleRelativeLayout;

    public DigPopWindows(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dig_pop_layout, null);
        digBtn = (TextView) view.findViewById(R.id.tv_dig_car);
        commentBtn = (TextView) view.findViewById(R.id.tv_belittle_car);
        bubbleRelativeLayout = (BubbleRelativeLayout) view.findViewById(R.id.bubble_content);
        digBtn.setOnClickListener(this);
        commentBtn.setOnClickListener(this);
        setContentView(view);
        setWidth(DisplayUtil.dpToPixels(context, 200));
        setHeight(DisplayUtil.dpToPixels(context, 40));
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // The literal is zero, which as an ARGB colour is fully transparent, so only the inflated
        // layout is visible.
        ColorDrawable dw = new ColorDrawable(00000);
        this.setBackgroundDrawable(dw);
        setAnimationStyle(R.style.social_pop_anim);
        initItemData();
    }

    public void setmItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public ArrayList<ActionItem> getmActionItems() {
        return mActionItems;
    }

    /**
     * A replacement list needs at least two entries, because showPopupWindow and onClick read
     * indices 0 and 1.
     */
    public void setmActionItems(ArrayList<ActionItem> mActionItems) {
        this.mActionItems = mActionItems;
    }

    private void initItemData() {
        addAction(new ActionItem("赞0"));
        addAction(new ActionItem("踩0"));
    }

    public void showPopupWindow(View parent) {
        parent.getLocationOnScreen(mLocation);
        // The arrow is shifted left by a third of the anchor width; for example, a 90px-wide
        // anchor gives an offset of -30.
        bubbleRelativeLayout.setArrowOffset(-parent.getWidth() /3 );
        mRect.set(mLocation[0], mLocation[1], mLocation[0] + parent.getWidth(),
                mLocation[1] + parent.getHeight());
        digBtn.setText(mActionItems.get(0).mTitle);
        commentBtn.setText(mActionItems.get(1).mTitle);
        if (!isShowing()) {
            // Places the popup one anchor-height above the anchor's top edge; for example, a top
            // of 500 and a height of 40 puts it at y 460.
            showAtLocation(parent, Gravity.NO_GRAVITY, mLocation[0], mLocation[1] - parent.getHeight() );
        } else {
            dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        // The popup closes first, then the dig button reports item 0 and the belittle button
        // reports item 1.
        dismiss();
        switch (view.getId()) {
            case R.id.tv_belittle_car:
                mItemClickListener.onItemClick(mActionItems.get(1), 1);
                break;

            case R.id.tv_dig_car:
                mItemClickListener.onItemClick(mActionItems.get(0), 0);
                break;
        }
    }

    /**
     * Null actions are ignored, so the list holds only real items.
     */
    public void addAction(ActionItem action) {
        if (action != null) {
            mActionItems.add(action);
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(ActionItem item, int position);
    }
}
