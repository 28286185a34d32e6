/*
 * Declares what a menu adapter supplies for each position: a view built for a given FrameLayout, a
 * title string and a bottom margin, plus the menu count.
 */
package cn.teldarel.carnum.ui.widgt.DropDownMenu.adapter;

import android.view.View;
import android.widget.FrameLayout;

/**
 * 适配接口
 */
public interface MenuAdapter {
    View getView(int position, FrameLayout parentContainer);
    int getMenuCount();


    /**
     * menu中tab的text或显示的view
     * @param position
     * @return
     */
    String getMenuTitle(int position);

    int getBottomMargin(int position);
}
