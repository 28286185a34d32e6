/*
 * Callback that receives a finished filter choice: the menu position, its title and a URL value.
 */
package cn.teldarel.findcarowner.ui.widgt.DropDownMenu.interfaces;

public interface OnFilterDoneListener {

    void onFilterDone(int position, String positionTitle, String urlValue);
}
