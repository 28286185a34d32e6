/*
 * Callback that receives the item, typed DATA, when a filter entry is clicked.
 */
package cn.teldarel.paodingche.ui.widgt.DropDownMenu.interfaces;

public interface OnFilterItemClickListener<DATA> {
    void onItemClick(DATA data);
}
