/*
 * Binds and releases CarActivity's car_root view. The constructors look up R.id.car_root in the
 * given view, or by default in the window's decor view, and assign it to the field. unbind clears
 * it again.
 */
package com.teldarel.paodingche.ui.activity.aboutCar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldarel.paodingche.R;

public class CarActivity_ViewBinding implements Unbinder {
  private CarActivity target;

  @UiThread
  public CarActivity_ViewBinding(CarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarActivity_ViewBinding(CarActivity target, View source) {
    this.target = target;

    target.car_root = Utils.findRequiredViewAsType(source, R.id.car_root, "field 'car_root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.car_root = null;
  }
}
