/*
 * Wires PreCashSetAct's views and click handler from a root view and undoes it. The constructor
 * looks up four required views, assigns them to the activity's fields, and attaches a click
 * listener on btn_login that calls onClick. unbind clears those fields and the listener, and can
 * run only once.
 */
package com.teldarel.findcarowner.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldarel.findcarowner.R;
import com.teldarel.findcarowner.ui.widgt.SmoothCheckBox;

public class PreCashSetAct_ViewBinding implements Unbinder {
  private PreCashSetAct target;

  private View btnLoginView;

  @UiThread
  public PreCashSetAct_ViewBinding(PreCashSetAct target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreCashSetAct_ViewBinding(final PreCashSetAct target, View source) {
    this.target = target;

    target.checkBoxWetchat = Utils.findRequiredViewAsType(source, R.id.checkBox_wetchat, "field 'checkBoxWetchat'", SmoothCheckBox.class);
    target.checkBoxAlipay = Utils.findRequiredViewAsType(source, R.id.checkBox_alipay, "field 'checkBoxAlipay'", SmoothCheckBox.class);
    target.editAccount = Utils.findRequiredViewAsType(source, R.id.editAccount, "field 'editAccount'", EditText.class);
    target.inputLayoutAccount = Utils.findRequiredViewAsType(source, R.id.input_layout_account, "field 'inputLayoutAccount'", TextInputLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    btnLoginView = view;
    // DebouncingOnClickListener forwards to doClick while suppressing rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    PreCashSetAct target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBoxWetchat = null;
    target.checkBoxAlipay = null;
    target.editAccount = null;
    target.inputLayoutAccount = null;

    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
