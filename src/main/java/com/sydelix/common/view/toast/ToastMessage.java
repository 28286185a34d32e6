/*
 * Maps named toast durations to Toast lengths; the only entry, MEDIUM, uses LENGTH_SHORT.
 */
package com.sydelix.common.view.toast;

import android.widget.Toast;

/**
 * 一条提示的显示时长
 */
public class ToastMessage {

    public enum DURATION {
        MEDIUM(Toast.LENGTH_SHORT);

        public final int length;

        DURATION(int length) {
            this.length = length;
        }
    }
}
