/*
 * A callback with no arguments and no result, invoked at the scroll-to-bottom event.
 */
package com.teldarel.paodingche.ui.widgt.listviewFinal;

/**
 * 滑动到底部时就会调用此借口。
 *
 */

public interface OnScrollBottomListener {
    void onScorllBootom();
}
