/*
 * Connects a ChildCityAdapter.ChildCityHolder to the single city-name text view in a city row, and
 * later releases it. The constructor looks up tv_city_child_item in source. unbind() clears the
 * holder reference and the field, and a second call throws.
 */
package com.teldarel.findcarowner.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldarel.findcarowner.R;

public class ChildCityAdapter$ChildCityHolder_ViewBinding implements Unbinder {
  private ChildCityAdapter.ChildCityHolder target;

  @UiThread
  public ChildCityAdapter$ChildCityHolder_ViewBinding(ChildCityAdapter.ChildCityHolder target,
      View source) {
    this.target = target;

    // Throws if source has no view with this id or that view is not a TextView.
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
