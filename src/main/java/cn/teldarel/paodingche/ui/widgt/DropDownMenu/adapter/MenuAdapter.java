/*
 * Supplies a drop-down menu's tabs: a count, plus a title, a bottom margin and an
 * implementer-built View for each position, given the parent FrameLayout.
 */
package cn.teldarel.paodingche.ui.widgt.DropDownMenu.adapter;

import android.view.View;
import android.widget.FrameLayout;

/**
 * <pre>
 *     desc  : 抽象菜单适配器类，因为菜单内容多样可能是列表，网格，甚至是自定义View
 * </pre>
 */
public interface MenuAdapter {
    int getMenuCount();
    String getMenuTitle(int position);
    int getBottomMargin(int position);
    /**
     * 这里让调用者自定义菜单View，这样实际使用能有更多的可能性
     */
    View getView(int position, FrameLayout parentContainer);
}
