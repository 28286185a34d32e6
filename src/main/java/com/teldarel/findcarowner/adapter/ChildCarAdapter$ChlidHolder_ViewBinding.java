/*
 * Connects a ChildCarAdapter.ChlidHolder to the picture and name views inside one inflated car
 * row, and later releases them. The constructor looks up both views by id and stores them in the
 * holder. unbind() then drops the holder reference and nulls both fields, and it may run only once
 * per binding.
 */
package com.teldarel.findcarowner.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldarel.findcarowner.R;

public class ChildCarAdapter$ChlidHolder_ViewBinding implements Unbinder {
  private ChildCarAdapter.ChlidHolder target;

  @UiThread
  public ChildCarAdapter$ChlidHolder_ViewBinding(ChildCarAdapter.ChlidHolder target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is missing from source or the view has another
    // type, so a layout without car_img or tv_car_name fails here.
    target.car_img = Utils.findRequiredViewAsType(source, R.id.car_img, "field 'car_img'", ImageView.class);
    target.tv_car_name = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tv_car_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildCarAdapter.ChlidHolder target = this.target;
    // Clearing target first means a second unbind() call reaches this throw and does not null the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.car_img = null;
    target.tv_car_name = null;
  }
}
