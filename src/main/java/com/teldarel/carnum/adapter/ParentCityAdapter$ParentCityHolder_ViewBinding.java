/*
 * Finds the city name text view in a city row by id and stores it in the holder's tv_city_item
 * field, then releases it in unbind. findRequiredViewAsType throws when the view is missing or is
 * not a TextView.
 */
package com.teldarel.carnum.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldarel.carnum.R;

public class ParentCityAdapter$ParentCityHolder_ViewBinding implements Unbinder {
  private ParentCityAdapter.ParentCityHolder target;

  @UiThread
  public ParentCityAdapter$ParentCityHolder_ViewBinding(ParentCityAdapter.ParentCityHolder target,
      View source) {
    this.target = target;

    target.tv_city_item = Utils.findRequiredViewAsType(source, R.id.tv_city_item, "field 'tv_city_item'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParentCityAdapter.ParentCityHolder target = this.target;
    // Clearing the target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_city_item = null;
  }
}
