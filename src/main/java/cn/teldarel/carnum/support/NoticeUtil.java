/*
 * Shows top-of-screen notices through ToastManager in success, error, warning and info styles.
 * Each style has a String overload and an int overload that first resolves a string resource
 * through the PdcApplication instance. Success, error and warning pass null as the second argument
 * and a MEDIUM duration, while info uses ToastManager's single-argument form.
 */
package cn.teldarel.carnum.support;

import com.sydelix.common.view.toast.ToastManager;
import com.sydelix.common.view.toast.ToastMessage;
import com.teldarel.carnum.app.PdcApplication;

/**
 * 顶部通知信息提示工具类
 */
public class NoticeUtil {

    public static void showSuccess(String msg){
        ToastManager.showSuccess(msg, null, ToastMessage.DURATION.MEDIUM);
    }
    /**
     * The int is a string resource id, resolved with the application instance rather than a
     * caller's context, so no Activity is needed.
     */
    public static void showSuccess(int msg){
        ToastManager.showSuccess(PdcApplication.getInstance().getString(msg), null, ToastMessage.DURATION.MEDIUM);
    }

    public static void showError(String msg){
        ToastManager.showError(msg, null, ToastMessage.DURATION.MEDIUM);
    }
    public static void showError(int msg){
        ToastManager.showError(PdcApplication.getInstance().getString(msg), null, ToastMessage.DURATION.MEDIUM);
    }

    public static void showWarning(String msg){
        ToastManager.showWarning(msg, null, ToastMessage.DURATION.MEDIUM);
    }
    public static void showWarning(int msg){
        ToastManager.showWarning(PdcApplication.getInstance().getString(msg), null, ToastMessage.DURATION.MEDIUM);
    }

    public static void showInfo(String msg){
        // Uses the one-argument overload, so the duration is whatever ToastManager chooses for
        // info notices.
        ToastManager.showInfo(msg);
    }
    public static void showInfo(int msg){
        ToastManager.showInfo(PdcApplication.getInstance().getString(msg));
    }
}
