/*
 * Shows a system Toast from any thread. show picks the activity or the application context, drops
 * null text, and posts to the main looper when called off the main thread. The success, error and
 * warning entry points differ only in name.
 */
package com.sydelix.common.view.toast;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.teldarel.paodingche.app.PdcApplication;

/**
 * 用系统 Toast 显示提示；activity 为 null 时用应用的 Context。可在任意线程调用。
 */
public class ToastManager {

    /**
     * Bound to the main looper so every Toast is created on the UI thread.
     */
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static void showSuccess(String msg, Activity activity, ToastMessage.DURATION duration) {
        show(activity, msg, duration.length);
    }

    public static void showError(String msg, Activity activity, ToastMessage.DURATION duration) {
        show(activity, msg, duration.length);
    }

    public static void showWarning(String msg, Activity activity, ToastMessage.DURATION duration) {
        show(activity, msg, duration.length);
    }

    public static void showInfo(String msg) {
        show(null, msg, Toast.LENGTH_SHORT);
    }

    private static void show(Activity activity, final String msg, final int length) {
        final Context context = activity != null ? activity : PdcApplication.getInstance();
        // Nothing is shown when there is no context, for example before the application instance
        // exists, or when the text is null.
        if (context == null || msg == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, length).show();
        } else {
            sMainHandler.post(() -> Toast.makeText(context, msg, length).show());
        }
    }
}
