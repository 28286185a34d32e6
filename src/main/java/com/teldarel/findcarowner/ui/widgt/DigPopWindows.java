/*
 * A small bubble popup with two text buttons labelled from the first two ActionItems in
 * mActionItems; the constructor seeds those two. showPopupWindow toggles it: it refreshes the
 * labels and shows the popup above the anchor view, or dismisses it if already showing. A tap
 * dismisses the popup and reports the item and its index (0 or 1) to the listener, so
 * setmItemClickListener must be called before any tap. Any list given to setmActionItems needs at
 * least two entries.
 */
package com.teldarel.findcarowner.ui.widgt;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.teldarel.findcarowner.R;
import com.teldarel.findcarowner.model.ActionItem;
import com.teldarel.findcarowner.ui.widgt.bubble.BubbleRelativeLayout;
import com.teldarel.findcarowner.utils.DisplayUtil;

import java.util.ArrayList;

public class DigPopWindows extends PopupWindow  implements View.OnClickListener {
    private TextView digBtn;
    private TextView commentBtn;

    private BubbleRelativeLayout bubbleRelativeLayout;
    private OnItemClickListener mItemClickListener;

    private Rect mRect = new Rect();
    /**
     * Reused buffer for the anchor's screen coordinates.
     */
    private final int[] mLocation = new int[2];

    private  ArrayList<ActionItem> mActionItems = new ArrayList<ActionItem>();

    public void setmItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public ArrayList<ActionItem> getmActionItems() {
        return mActionItems;
    }

    public void setmActionItems(final ArrayList<ActionItem> mActionItems) {
        this.mActionItems = mActionItems;
    }

    public DigPopWindows(final Context context) {
        final View view = LayoutInflater.from(context).inflate(R.layout.dig_pop_layout,null);
        digBtn = (TextView) view.findViewById(R.id.tv_dig_car);
        commentBtn = (TextView) view.findViewById(R.id.tv_belittle_car);
        bubbleRelativeLayout = (BubbleRelativeLayout) view.findViewById(R.id.bubble_content);

        digBtn.setOnClickListener(this);
        commentBtn.setOnClickListener(this);
        setContentView(view);
        // Fixed size of 200 by 40 dp, converted to pixels.
        setWidth(DisplayUtil.dpToPixels(context,200));
        setHeight(DisplayUtil.dpToPixels(context,40));
        setFocusable(true);
        // Focusable plus outside-touchable lets a tap outside the popup close it.
        setOutsideTouchable(true);
        update();
        // Fully transparent, so only the bubble layout is drawn.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        setBackgroundDrawable(dw);
        // 设置弹出窗体显示时的动画
        setAnimationStyle(R.style.social_pop_anim);

        initItemData();
    }

    /**
     * 初始化赞  踩项目
     */
    private void initItemData() {
        addAction(new ActionItem("赞0"));
        addAction(new ActionItem("踩0"));
    }

    /**
     * 显示popupWindow
     */
    public void showPopupWindow(View view) {
        view.getLocationOnScreen(mLocation);
        // Shifts the bubble arrow left by a third of the anchor width; e.g. a 90 px anchor gives
        // -30.
        bubbleRelativeLayout.setArrowOffset(-view.getWidth()/3);
        mRect.set(mLocation[0], mLocation[1], mLocation[0]
                + view.getWidth(), mLocation[1] + view.getHeight());
        // Labels are reread on every show, so changes to the first two items appear the next time
        // it opens.
        digBtn.setText(mActionItems.get(0).mTitle);
        commentBtn.setText(mActionItems.get(1).mTitle);
        if (!isShowing()) {
            // Places the popup one anchor height above the anchor's top; e.g. top 500 and height
            // 60 gives y 440.
            showAtLocation(view, Gravity.NO_GRAVITY, mLocation[0], mLocation[1]-view.getHeight());
        } else {
            dismiss();
        }
    }


    @Override
    public void onClick(View view) {
        // Dismisses first, then maps tv_belittle_car to index 1 and tv_dig_car to index 0.
        dismiss();
        switch (view.getId()){
            case R.id.tv_belittle_car:
                mItemClickListener.onItemClick(mActionItems.get(1),1);
                break;

            case R.id.tv_dig_car:
                mItemClickListener.onItemClick(mActionItems.get(0),0);
                break;
        }
    }

    /**
     * Null actions are ignored; anything appended after the two seeded items sits at index 2 or
     * later and is never shown or reported.
     */
    public void  addAction(ActionItem action) {
        if (action != null) {
            mActionItems.add(action);
        }

    }

    public interface OnItemClickListener {
        public void onItemClick(ActionItem item, int position);
    }
}
