/*
 * Contract for showing and hiding a wait dialog, where showWaitDialog hands back the
 * MaterialDialog it displays.
 */
package com.teldarel.paodingche.support.dialog;

import com.afollestad.materialdialogs.MaterialDialog;

public interface DialogControl {

    MaterialDialog showWaitDialog(String content);

    void hideWaitDialog();
}
