/*
 * Fills the cash row holder's time, amount and direction texts by looking up their ids in the row
 * view, and clears them in unbind. ButterKnife.bind in the holder's constructor runs this
 * constructor. A missing id or a non-TextView makes the lookup throw, naming the field.
 */
package com.teldarel.findcarowner.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldarel.findcarowner.R;

public class CashAadater$CashHolder_ViewBinding implements Unbinder {
  private CashAadater.CashHolder target;

  @UiThread
  public CashAadater$CashHolder_ViewBinding(CashAadater.CashHolder target, View source) {
    this.target = target;

    target.tvCashTime = Utils.findRequiredViewAsType(source, R.id.tv_cash_time, "field 'tvCashTime'", TextView.class);
    target.tvCash = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'tvCash'", TextView.class);
    target.tvCashDirect = Utils.findRequiredViewAsType(source, R.id.tv_cash_direct, "field 'tvCashDirect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashAadater.CashHolder target = this.target;
    // The target is nulled just below, so repeating unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCashTime = null;
    target.tvCash = null;
    target.tvCashDirect = null;
  }
}
