/*
 * Links a child car row's views to its holder: the constructor looks up the image view and the
 * name view in the row by id and stores them in the holder's fields, and unbind later sets those
 * fields to null so the holder stops referencing the row.
 */
package com.teldarel.paodingche.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldarel.paodingche.R;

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
    // Target is cleared on the first unbind, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.car_img = null;
    target.tv_car_name = null;
  }
}
