/*
 * Assigns EditPwdFragment's three EditText fields from source by id, with each view required and
 * cast to EditText. unbind sets those fields to null and may run only once; a repeat call throws
 * IllegalStateException.
 */
package com.teldarel.carnum.ui.fragments.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldarel.carnum.R;

public class EditPwdFragment_ViewBinding implements Unbinder {
  private EditPwdFragment target;

  @UiThread
  public EditPwdFragment_ViewBinding(EditPwdFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when a view is missing or has the wrong type, and the quoted
    // field name is used in the error.
    target.et_new_pwd = Utils.findRequiredViewAsType(source, R.id.et_edit_new_pwd, "field 'et_new_pwd'", EditText.class);
    target.et_new_pwd_again = Utils.findRequiredViewAsType(source, R.id.et_edit_new_pwd_again, "field 'et_new_pwd_again'", EditText.class);
    target.et_old_pwd = Utils.findRequiredViewAsType(source, R.id.et_edit_old_pwd, "field 'et_old_pwd'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPwdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are nulled is what makes any later unbind call throw.
    this.target = null;

    target.et_new_pwd = null;
    target.et_new_pwd_again = null;
    target.et_old_pwd = null;
  }
}
