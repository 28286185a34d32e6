/*
 * Fills a cash row holder's three text fields from its row view, and later sets them back to null.
 * The constructor looks up each view by id and throws, naming the field, if a view is missing or
 * has the wrong type.
 */
package com.teldarel.carnum.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldarel.carnum.R;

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
    // The target is cleared just below, so only the first call gets through and a second call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCashTime = null;
    target.tvCash = null;
    target.tvCashDirect = null;
  }
}
