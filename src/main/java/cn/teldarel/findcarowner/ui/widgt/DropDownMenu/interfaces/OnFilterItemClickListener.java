/*
 * Generic callback that hands over the clicked item, typed by the DATA parameter.
 */
package cn.teldarel.findcarowner.ui.widgt.DropDownMenu.interfaces;

public interface OnFilterItemClickListener<DATA> {

    void onItemClick(DATA item);
}
