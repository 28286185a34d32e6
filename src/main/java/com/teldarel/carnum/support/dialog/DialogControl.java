/*
 * Contract for showing a message wait dialog and hiding it.
 */
package com.teldarel.carnum.support.dialog;

import com.afollestad.materialdialogs.MaterialDialog;

public interface DialogControl {

    MaterialDialog showWaitDialog(String message);
    void hideWaitDialog();

}
