/*
 * Wires PreCashSetAct's views and click handler. The constructor looks up four required views by
 * id into the activity's fields and attaches a filtering click listener to btn_login that calls
 * onClick. unbind detaches that listener and clears the fields. The one-argument constructor uses
 * the window's decor view as the search root. unbind can run once; a second call throws
 * IllegalStateException because target was cleared.
 */
package com.teldarel.carnum.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldarel.carnum.R;
import com.teldarel.carnum.ui.widgt.SmoothCheckBox;

public class PreCashSetAct_ViewBinding implements Unbinder {
  private PreCashSetAct target;

  /**
   * Kept so unbind can detach the click listener from the same button.
   */
  private View view2131296347;

  @UiThread
  public PreCashSetAct_ViewBinding(PreCashSetAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreCashSetAct_ViewBinding(final PreCashSetAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, naming the field in the message.
    target.checkBoxWetchat = Utils.findRequiredViewAsType(source, R.id.checkBox_wetchat, "field 'checkBoxWetchat'", SmoothCheckBox.class);
    target.checkBoxAlipay = Utils.findRequiredViewAsType(source, R.id.checkBox_alipay, "field 'checkBoxAlipay'", SmoothCheckBox.class);
    target.editAccount = Utils.findRequiredViewAsType(source, R.id.editAccount, "field 'editAccount'", EditText.class);
    target.inputLayoutAccount = Utils.findRequiredViewAsType(source, R.id.input_layout_account, "field 'inputLayoutAccount'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    view2131296347 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not send two
    // save requests.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.checkBoxWetchat = null;
    target.checkBoxAlipay = null;
    target.editAccount = null;
    target.inputLayoutAccount = null;

    // Detaching the listener drops its reference to target, so the button no longer holds the
    // activity.
    view2131296347.setOnClickListener(null);
    view2131296347 = null;

    this.target = null;
  }
}
