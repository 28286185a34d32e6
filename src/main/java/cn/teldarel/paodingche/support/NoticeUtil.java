/*
 * Static helpers that show success, error, warning and info toasts through ToastManager; each kind
 * has a String overload and an int overload that first resolves a string resource through the
 * application instance.
 */
package cn.teldarel.paodingche.support;

import com.sydelix.common.view.toast.ToastManager;
import com.sydelix.common.view.toast.ToastMessage;
import com.teldarel.paodingche.app.PdcApplication;

/**
 * Description: 消息相关
 */
public class NoticeUtil {

    public static void showSuccess(String msg) {
        ToastManager.showSuccess(msg, null, ToastMessage.DURATION.MEDIUM);
    }
    public static void showSuccess(int msg) {
        // Needs the application instance to exist, and msg must be a valid string resource id, or
        // getString throws.
        ToastManager.showSuccess(PdcApplication.getInstance().getString(msg), null, ToastMessage.DURATION.MEDIUM);
    }

    public static void showError(String msg) {
        ToastManager.showError(msg, null, ToastMessage.DURATION.MEDIUM);
    }

    public static void showError(int msg) {
        ToastManager.showError(PdcApplication.getInstance().getString(msg), null, ToastMessage.DURATION.MEDIUM);
    }
    public static void showWarning(String msg) {
        ToastManager.showWarning(msg, null, ToastMessage.DURATION.MEDIUM);
    }

    public static void showWarning(int msg) {
        ToastManager.showWarning(PdcApplication.getInstance().getString(msg), null, ToastMessage.DURATION.MEDIUM);
    }

    public static void showInfo(String msg) {
        // Info toasts use ToastManager's one-argument call, so they do not pass the medium
        // duration the other kinds pass.
        ToastManager.showInfo(msg);
    }

    public static void showInfo(int msg) {
        ToastManager.showInfo(PdcApplication.getInstance().getString(msg));
    }
}
