/*
 * Fills a price row holder's text field from its row view, and later sets it back to null. The
 * constructor throws if tv_price_item is missing or is not a TextView.
 */
package com.teldarel.carnum.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldarel.carnum.R;

public class FindPriceAdapter$FindHolder_ViewBinding implements Unbinder {
  private FindPriceAdapter.FindHolder target;

  @UiThread
  public FindPriceAdapter$FindHolder_ViewBinding(FindPriceAdapter.FindHolder target, View source) {
    this.target = target;

    target.tv_price_item = Utils.findRequiredViewAsType(source, R.id.tv_price_item, "field 'tv_price_item'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPriceAdapter.FindHolder target = this.target;
    // The target is nulled just below, so a second unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_price_item = null;
  }
}
