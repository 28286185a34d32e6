/*
 * Binds CarActivity's car_root view and releases it again. The constructors look the view up in
 * the given view tree, which is the window's decor view by default. unbind() clears the field and
 * throws if it is called a second time.
 */
package com.teldarel.findcarowner.ui.activity.aboutCar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldarel.findcarowner.R;

public class CarActivity_ViewBinding implements Unbinder {
  private CarActivity target;

  @UiThread
  public CarActivity_ViewBinding(CarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarActivity_ViewBinding(CarActivity target, View source) {
    this.target = target;

    // This lookup fails if car_root is missing from the tree or is not a LinearLayout.
    target.car_root = Utils.findRequiredViewAsType(source, R.id.car_root, "field 'car_root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.car_root = null;
  }
}
