/*
 * Fills the auth-car row holder's picture, car-number text and status button by looking up their
 * ids in the row view, and clears them in unbind. ButterKnife.bind in the holder's constructor
 * runs this constructor. A missing id or a view of another class, such as a plain TextView where a
 * FancyButton is expected, makes the lookup throw, naming the field.
 */
package com.teldarel.findcarowner.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldarel.findcarowner.R;
import com.teldarel.findcarowner.ui.widgt.FancyButton;
import com.teldarel.findcarowner.ui.widgt.ShapedImageView;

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
    // The target is nulled just below, so any second unbind call stops here with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carImg = null;
    target.tv_auth_car_name = null;
    target.tv_car_status = null;
  }
}
