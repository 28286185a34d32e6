/*
 * Lets a host ask whether a touch event is dragging a view.
 */
package com.teldarel.paodingche.ui.widgt.home;

import android.view.MotionEvent;

public interface ScrollableListener {
    boolean isViewBeingDragged(MotionEvent event);
}
