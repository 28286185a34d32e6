/*
 * Finds the detail fragment's six views by ID and casts each to its field's type. Binding fails if
 * any view is missing or of the wrong class. unbind() nulls every field, and the fragment's reply
 * handler relies on that: its null check on ll_violation_detail_item is how it detects a reply
 * that arrives after unbinding.
 */
package com.teldarel.findcarowner.ui.fragments.aboutCar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldarel.findcarowner.R;

public class VioladtionDetailFragment_ViewBinding implements Unbinder {
  private VioladtionDetailFragment target;

  @UiThread
  public VioladtionDetailFragment_ViewBinding(VioladtionDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType both looks up and casts, so a layout whose view has a different class
    // fails here rather than at first use.
    target.iv_violation_car_bg = Utils.findRequiredViewAsType(source, R.id.iv_violation_car_bg, "field 'iv_violation_car_bg'", ImageView.class);
    target.tv_car_violation_name = Utils.findRequiredViewAsType(source, R.id.tv_car_violation_name, "field 'tv_car_violation_name'", TextView.class);
    target.iv_car_violation_head = Utils.findRequiredViewAsType(source, R.id.iv_car_violation_head, "field 'iv_car_violation_head'", ImageView.class);
    target.tv_rmb_violation = Utils.findRequiredViewAsType(source, R.id.tv_rmb_violation, "field 'tv_rmb_violation'", TextView.class);
    target.tv_point_violation = Utils.findRequiredViewAsType(source, R.id.tv_point_violation, "field 'tv_point_violation'", TextView.class);
    target.ll_violation_detail_item = Utils.findRequiredViewAsType(source, R.id.ll_violation_detail_item, "field 'll_violation_detail_item'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VioladtionDetailFragment target = this.target;
    // Guards against a second unbind(), since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_violation_car_bg = null;
    target.tv_car_violation_name = null;
    target.iv_car_violation_head = null;
    target.tv_rmb_violation = null;
    target.tv_point_violation = null;
    target.ll_violation_detail_item = null;
  }
}
