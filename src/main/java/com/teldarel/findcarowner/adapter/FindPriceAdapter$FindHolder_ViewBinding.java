/*
 * Connects a FindPriceAdapter.FindHolder to the price text view of one row, and later releases it.
 * The constructor finds tv_price_item in source. unbind() clears the holder reference and the
 * field, and a second call throws.
 */
package com.teldarel.findcarowner.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldarel.findcarowner.R;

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
    // Because target is nulled before the field, this throw stops a repeated unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_price_item = null;
  }
}
