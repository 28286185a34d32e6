/*
 * Connects the price row's text view to FindHolder by id. unbind sets the field to null and clears
 * the target, so the holder no longer holds the row.
 */
package com.teldarel.paodingche.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldarel.paodingche.R;

public class FindPriceAdapter$FindHolder_ViewBinding implements Unbinder {
  private FindPriceAdapter.FindHolder target;

  @UiThread
  public FindPriceAdapter$FindHolder_ViewBinding(FindPriceAdapter.FindHolder target, View source) {
    this.target = target;

    // The quoted field name is used only in the error that is thrown when the view is missing or
    // is not a TextView.
    target.tv_price_item = Utils.findRequiredViewAsType(source, R.id.tv_price_item, "field 'tv_price_item'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPriceAdapter.FindHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_price_item = null;
  }
}
