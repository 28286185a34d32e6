/*
 * Static helpers that write error-level logs, using the tag KLog when no tag is given.
 */
package com.teldarel.paodingche.support.klog;

import android.util.Log;

/**
 * 日志，写到 android.util.Log
 */
public class KLog {

    private static final String DEFAULT_TAG = "KLog";

    public static void e(Object msg) {
        e(DEFAULT_TAG, msg);
    }

    public static void e(String tag, Object msg) {
        // String.valueOf turns a null message into the text null.
        Log.e(tag, String.valueOf(msg));
    }
}
