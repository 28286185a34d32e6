/*
 * A process-wide holder for the filter menu's current choices. It is a single lazily created
 * instance whose public fields callers read and write directly, and clear resets them.
 */
package cn.teldarel.paodingche.ui.activitys.trade;

import android.util.SparseArray;

/**
 * 筛选菜单选中的值（单例）。DropDownMenu 每次显示一个选择时记在这里；退出转让页时 clear。
 */
public class FilterUrl {
    private static FilterUrl sInstance;

    /**
     * 最后一次选择所在的菜单位置和显示的文字，未选择时为 -1 / null
     */
    public int position = -1;
    public String positionTitle;
    /**
     * 每个菜单位置当前选中的文字
     */
    public final SparseArray<String> titles = new SparseArray<>();

    private FilterUrl() {
    }

    /**
     * synchronized covers only creating the instance; reads and writes of its fields have no
     * locking.
     */
    public static synchronized FilterUrl instance() {
        if (sInstance == null) {
            sInstance = new FilterUrl();
        }
        return sInstance;
    }

    public void clear() {
        position = -1;
        positionTitle = null;
        titles.clear();
    }
}
