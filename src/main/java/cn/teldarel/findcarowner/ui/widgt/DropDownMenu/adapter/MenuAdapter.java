/*
 * Supplies a drop-down menu with its number of entries and, for each position, a title, a bottom
 * margin and a content view.
 */
package cn.teldarel.findcarowner.ui.widgt.DropDownMenu.adapter;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Menu适配器接口
 */

public interface MenuAdapter {

    int getMenuCount();  //返回菜单的个数

    String getMenuTitle(int position);  //获取子菜单内容

    int getBottomMargin(int position);  //获得底部边界

    View getView(int position, FrameLayout parentContainer);  //获取该view内容

}
