/*
 * Binds an AllCarHolder's letter header, car picture and name fields to views found by id in the
 * row, and clears them on unbind. findRequiredViewAsType throws when a view is missing or has the
 * wrong type, and names the field in the message.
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

public class AllCarAdapter$AllCarHolder_ViewBinding implements Unbinder {
  private AllCarAdapter.AllCarHolder target;

  @UiThread
  public AllCarAdapter$AllCarHolder_ViewBinding(AllCarAdapter.AllCarHolder target, View source) {
    this.target = target;

    target.tvLetter = Utils.findRequiredViewAsType(source, R.id.tv_letter, "field 'tvLetter'", TextView.class);
    target.car_img = Utils.findRequiredViewAsType(source, R.id.car_img, "field 'car_img'", ImageView.class);
    target.tv_car_name = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tv_car_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllCarAdapter.AllCarHolder target = this.target;
    // target is cleared before the fields, so a second unbind fails with this exception and does
    // not repeat the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLetter = null;
    target.car_img = null;
    target.tv_car_name = null;
  }
}
