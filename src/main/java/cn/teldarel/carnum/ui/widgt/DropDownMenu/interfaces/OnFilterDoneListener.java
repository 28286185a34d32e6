/*
 * Callback that receives a position, its title and a urlValue string.
 */
package cn.teldarel.carnum.ui.widgt.DropDownMenu.interfaces;

public interface OnFilterDoneListener {

    void onFilterDone(int position, String positionTitle, String urlValue);

}
