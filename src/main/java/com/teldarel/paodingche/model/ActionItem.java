/*
 * Holds the title of one popup menu entry, set once through the constructor.
 */
package com.teldarel.paodingche.model;

/**
 * 弹出菜单的一项（赞/踩），只带一个标题
 */
public class ActionItem {
    public String mTitle;

    public ActionItem(String title) {
        this.mTitle = title;
    }
}
