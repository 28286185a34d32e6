/*
 * Fills a city row holder's single text field from its row view, and later sets it back to null.
 * The constructor throws if the tv_city_child_item id is missing or is not a TextView.
 */
package com.teldarel.carnum.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldarel.carnum.R;

public class ChildCityAdapter$ChildCityHolder_ViewBinding implements Unbinder {
  private ChildCityAdapter.ChildCityHolder target;

  @UiThread
  public ChildCityAdapter$ChildCityHolder_ViewBinding(ChildCityAdapter.ChildCityHolder target,
      View source) {
    this.target = target;

    target.tv_city_child_item = Utils.findRequiredViewAsType(source, R.id.tv_city_child_item, "field 'tv_city_child_item'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildCityAdapter.ChildCityHolder target = this.target;
    // The target is nulled just below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_city_child_item = null;
  }
}
