/*
 * Connects a CashHolder's time, amount and payment-item text fields to the views of the cash_item
 * row, and releases them on unbind. A missing or wrongly typed id makes the constructor throw, and
 * calling unbind twice throws IllegalStateException.
 */
package com.teldarel.paodingche.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldarel.paodingche.R;

public class CashAadater$CashHolder_ViewBinding implements Unbinder {
    private CashAadater.CashHolder target;

    @UiThread
    public CashAadater$CashHolder_ViewBinding(CashAadater.CashHolder target, View source) {
        this.target = target;

        // The field name passed as the third argument appears only in the exception message when a
        // lookup fails.
        target.tvCashTime = Utils.findRequiredViewAsType(source, R.id.tv_cash_time, "field 'tvCashTime'", TextView.class);
        target.tvCash = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'tvCash'", TextView.class);
        target.tvCashDirect = Utils.findRequiredViewAsType(source, R.id.tv_cash_direct, "field 'tvCashDirect'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CashAadater.CashHolder target = this.target;
        if(target == null) throw new IllegalStateException("Bindings already cleared."); else {
            this.target = null;
            target.tvCashTime = null;
            target.tvCash = null;
            target.tvCashDirect = null;
        }
    }
}
