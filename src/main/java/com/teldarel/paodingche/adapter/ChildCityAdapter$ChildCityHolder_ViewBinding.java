/*
 * Connects the city row's single text view to ChildCityHolder. The constructor finds the view by
 * id in the row and stores it, and unbind sets it to null and clears the target.
 */
package com.teldarel.paodingche.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldarel.paodingche.R;

public class ChildCityAdapter$ChildCityHolder_ViewBinding implements Unbinder {
  private ChildCityAdapter.ChildCityHolder target;

  @UiThread
  public ChildCityAdapter$ChildCityHolder_ViewBinding(ChildCityAdapter.ChildCityHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException, naming the field in its message, if the row has no view with
    // this id or that view is not a TextView.
    target.tv_city_child_item = Utils.findRequiredViewAsType(source, R.id.tv_city_child_item, "field 'tv_city_child_item'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildCityAdapter.ChildCityHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_city_child_item = null;
  }
}
