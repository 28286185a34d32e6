/*
 * Fills a car row holder's image and name fields from its row view, and later sets them back to
 * null. A missing id, or a view of the wrong type, makes the constructor throw with the field
 * named.
 */
package com.teldarel.carnum.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldarel.carnum.R;

public class ChildCarAdapter$ChlidHolder_ViewBinding implements Unbinder {
  private ChildCarAdapter.ChlidHolder target;

  @UiThread
  public ChildCarAdapter$ChlidHolder_ViewBinding(ChildCarAdapter.ChlidHolder target, View source) {
    this.target = target;

    target.car_img = Utils.findRequiredViewAsType(source, R.id.car_img, "field 'car_img'", ImageView.class);
    target.tv_car_name = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tv_car_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildCarAdapter.ChlidHolder target = this.target;
    // The target is nulled just below, so unbinding a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.car_img = null;
    target.tv_car_name = null;
  }
}
