/*
 * Generic callback that passes one clicked item of type DATA to the listener.
 */
package cn.teldarel.carnum.ui.widgt.DropDownMenu.interfaces;

/**
 *
 * 第二层菜单点击时
 * Filter Item事件
 */
public interface OnFilterItemClickListener <DATA>{
    void onItemClick(DATA data);
}
