/*
 * Connects PreCashSetAct's annotated fields to views under a root view and routes button clicks to
 * its onClick. unbind later clears them. The one-argument constructor uses the activity window's
 * decor view as the root. Each lookup must find a view of the stated type. unbind may run once; a
 * second call throws IllegalStateException.
 */
package com.teldarel.paodingche.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldarel.paodingche.R;
import com.teldarel.paodingche.ui.widgt.SmoothCheckBox;

public class PreCashSetAct_ViewBinding implements Unbinder {
  private PreCashSetAct target;

  private View btnLoginView;

  @UiThread
  public PreCashSetAct_ViewBinding(PreCashSetAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreCashSetAct_ViewBinding(final PreCashSetAct target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the view is missing or of another
    // type.
    target.checkBoxWetchat = Utils.findRequiredViewAsType(source, R.id.checkBox_wetchat, "field 'checkBoxWetchat'", SmoothCheckBox.class);
    target.checkBoxAlipay = Utils.findRequiredViewAsType(source, R.id.checkBox_alipay, "field 'checkBoxAlipay'", SmoothCheckBox.class);
    target.editAccount = Utils.findRequiredViewAsType(source, R.id.editAccount, "field 'editAccount'", EditText.class);
    target.inputLayoutAccount = Utils.findRequiredViewAsType(source, R.id.input_layout_account, "field 'inputLayoutAccount'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    btnLoginView = view;
    // ButterKnife's DebouncingOnClickListener ignores rapid repeat clicks before calling the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PreCashSetAct target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBoxWetchat = null;
    target.checkBoxAlipay = null;
    target.editAccount = null;
    target.inputLayoutAccount = null;

    // Removing the listener and dropping the reference leaves the binding holding no views or
    // activity.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
