/*
 * Decides whether a view is ready to start a pull at the touch point x, y.
 */
package com.teldarel.paodingche.ui.widgt.home;

import android.view.View;

/**
 * 刷新代理
 */
public interface ViewDelegate {
    boolean isReadyForPull(View view, float x, float y);
}
