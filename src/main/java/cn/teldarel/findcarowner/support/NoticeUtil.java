/*
 * Shows success, error, warning or info toasts through ToastManager, taking either a ready string
 * or a string resource id. The resource-id overloads look up the text through the PdcApplication
 * instance, so they need that instance to exist. Success, error and warning pass a null second
 * argument and medium duration. Info uses ToastManager's one-argument form.
 */
package cn.teldarel.findcarowner.support;

import com.sydelix.common.view.toast.ToastManager;
import com.sydelix.common.view.toast.ToastMessage;
import com.teldarel.findcarowner.app.PdcApplication;

public class NoticeUtil {

    public static void showSuccess(String msg) {
        ToastManager.showSuccess(msg,null, ToastMessage.DURATION.MEDIUM);
    }

    public static void showSuccess(int msg) {
        ToastManager.showSuccess(PdcApplication.getInstance().getString(msg),null, ToastMessage.DURATION.MEDIUM);
    }

    public static void showError(String msg) {
        ToastManager.showError(msg,null, ToastMessage.DURATION.MEDIUM);
    }

    public static void showError(int msg) {
        ToastManager.showError(PdcApplication.getInstance().getString(msg),null, ToastMessage.DURATION.MEDIUM);
    }

    public static void showWarning(String msg) {
        ToastManager.showWarning(msg,null, ToastMessage.DURATION.MEDIUM);
    }

    public static void showWarning(int msg) {
        ToastManager.showWarning(PdcApplication.getInstance().getString(msg),null, ToastMessage.DURATION.MEDIUM);
    }

    public static void showInfo(String msg) {
        ToastManager.showInfo(msg);
    }

    public static void showInfo(int msg) {
        ToastManager.showInfo(PdcApplication.getInstance().getString(msg));
    }

}
