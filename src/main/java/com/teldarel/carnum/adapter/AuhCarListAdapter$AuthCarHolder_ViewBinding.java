/*
 * Binds an AuthCarHolder's picture, car-name text and status button to views found by id in the
 * row, and clears them on unbind. Each lookup throws when the view is missing or is not a
 * ShapedImageView, TextView or FancyButton as declared, and the field name appears in the message.
 */
package com.teldarel.carnum.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldarel.carnum.R;
import com.teldarel.carnum.ui.widgt.FancyButton;
import com.teldarel.carnum.ui.widgt.ShapedImageView;

public class AuhCarListAdapter$AuthCarHolder_ViewBinding implements Unbinder {
  private AuhCarListAdapter.AuthCarHolder target;

  @UiThread
  public AuhCarListAdapter$AuthCarHolder_ViewBinding(AuhCarListAdapter.AuthCarHolder target,
      View source) {
    this.target = target;

    target.carImg = Utils.findRequiredViewAsType(source, R.id.car_img, "field 'carImg'", ShapedImageView.class);
    target.tv_auth_car_name = Utils.findRequiredViewAsType(source, R.id.tv_auth_car_name, "field 'tv_auth_car_name'", TextView.class);
    target.tv_car_status = Utils.findRequiredViewAsType(source, R.id.tv_car_status, "field 'tv_car_status'", FancyButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuhCarListAdapter.AuthCarHolder target = this.target;
    // Clearing target first turns a repeated unbind into this exception rather than a second pass
    // over already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carImg = null;
    target.tv_auth_car_name = null;
    target.tv_car_status = null;
  }
}
