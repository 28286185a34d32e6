package cn.teldarel.paodingche.ui.widgt.DropDownMenu.interfaces;

/**
 * Reports the result for the menu at position, giving both texts in one call.
 */
public interface OnFilterDoneListener {
    /**
     *
     * @param position     位置
     * @param positiveText 确定的参数
     * @param negativeText 取消的参数
     */
    void onFilterDone(int position, String positiveText, String negativeText);
}
