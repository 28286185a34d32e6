/*
 * Lets callers show a MaterialDialog wait dialog with text, then hide it.
 */
package com.teldarel.findcarowner.support.dialog;

import com.afollestad.materialdialogs.MaterialDialog;

public interface DialogControl {
        MaterialDialog showWaitDialog(String s);

        void hideWaitDialog();
    }
