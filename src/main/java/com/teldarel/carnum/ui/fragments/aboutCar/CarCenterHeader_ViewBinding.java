/*
 * Binds the nineteen header views of a CarCenterHeader to its fields by looking each one up by id
 * under a source view, and clears those fields again in unbind. The two-argument constructor does
 * all the lookups. The one-argument constructor passes the target as its own source, so
 * CarCenterHeader must itself be a View. unbind may run only once, and after it the binding holds
 * no target.
 */
package com.teldarel.carnum.ui.fragments.aboutCar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.teldarel.carnum.ui.widgt.ScroeBar;

import com.teldarel.carnum.R;
import com.teldarel.carnum.ui.widgt.ShapedImageView;

public class CarCenterHeader_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which is how a second unbind is detected.
   */
  private CarCenterHeader target;

  /**
   * Searches the target's own view tree, because the target is passed both as the object to fill
   * and as the view to search.
   */
  @UiThread
  public CarCenterHeader_ViewBinding(CarCenterHeader target) {
    this(target, target);
  }

  /**
   * Each lookup is required: a missing id under source or a view of another class makes the lookup
   * throw, and the message quotes the field. Fields assigned before the failing lookup stay set.
   */
  @UiThread
  public CarCenterHeader_ViewBinding(CarCenterHeader target, View source) {
    this.target = target;

    // btn_at is filled from the view with id btn_edit_car_info, so a rename on either side must
    // keep this pairing. The quoted text names the field, not the id.
    target.btn_at = Utils.findRequiredViewAsType(source, R.id.btn_edit_car_info, "field 'btn_at'", TextView.class);
    target.car_center_img = Utils.findRequiredViewAsType(source, R.id.car_center_img, "field 'car_center_img'", ShapedImageView.class);
    target.tv_car_attention = Utils.findRequiredViewAsType(source, R.id.tv_car_attention, "field 'tv_car_attention'", TextView.class);
    target.tv_car_area = Utils.findRequiredViewAsType(source, R.id.tv_car_area, "field 'tv_car_area'", TextView.class);
    target.tv_car_master_gender = Utils.findRequiredViewAsType(source, R.id.tv_car_master_gender, "field 'tv_car_master_gender'", TextView.class);
    target.tv_car_type = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tv_car_type'", TextView.class);
    target.tv_car_color = Utils.findRequiredViewAsType(source, R.id.tv_car_color, "field 'tv_car_color'", TextView.class);
    target.tv_carDetail_test = Utils.findRequiredViewAsType(source, R.id.tv_carDetail_test, "field 'tv_carDetail_test'", TextView.class);
    target.tv_carDetail_value = Utils.findRequiredViewAsType(source, R.id.tv_carDetail_value, "field 'tv_carDetail_value'", TextView.class);
    target.tv_carDetail_digCount = Utils.findRequiredViewAsType(source, R.id.tv_carDetail_digCount, "field 'tv_carDetail_digCount'", TextView.class);
    target.tv_carDetail_dropCount = Utils.findRequiredViewAsType(source, R.id.tv_carDetail_dropCount, "field 'tv_carDetail_dropCount'", TextView.class);
    target.iv_edit_info = Utils.findRequiredViewAsType(source, R.id.iv_edit_info, "field 'iv_edit_info'", ImageView.class);
    target.tv_at_hi = Utils.findRequiredViewAsType(source, R.id.tv_at_hi, "field 'tv_at_hi'", TextView.class);
    target.tv_move_car = Utils.findRequiredViewAsType(source, R.id.tv_move_car, "field 'tv_move_car'", TextView.class);
    target.tv_find_master = Utils.findRequiredViewAsType(source, R.id.tv_find_master, "field 'tv_find_master'", TextView.class);
    target.tv_check_record = Utils.findRequiredViewAsType(source, R.id.tv_check_record, "field 'tv_check_record'", TextView.class);
    // score_bar is typed as ScroeBar from the cn.teldarel widget package, not the com.teldarel
    // package that ShapedImageView comes from.
    target.score_bar = Utils.findRequiredViewAsType(source, R.id.score_bar, "field 'score_bar'", ScroeBar.class);
    target.action_read_credit = Utils.findRequiredViewAsType(source, R.id.action_read_credit, "field 'action_read_credit'", LinearLayout.class);
    target.action_improve_credit = Utils.findRequiredViewAsType(source, R.id.action_improve_credit, "field 'action_improve_credit'", LinearLayout.class);
  }

  /**
   * Nulls every bound field so the header stops holding its views. Any override must call this
   * version.
   */
  @Override
  @CallSuper
  public void unbind() {
    CarCenterHeader target = this.target;
    // A second call throws here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_at = null;
    target.car_center_img = null;
    target.tv_car_attention = null;
    target.tv_car_area = null;
    target.tv_car_master_gender = null;
    target.tv_car_type = null;
    target.tv_car_color = null;
    target.tv_carDetail_test = null;
    target.tv_carDetail_value = null;
    target.tv_carDetail_digCount = null;
    target.tv_carDetail_dropCount = null;
    target.iv_edit_info = null;
    target.tv_at_hi = null;
    target.tv_move_car = null;
    target.tv_find_master = null;
    target.tv_check_record = null;
    target.score_bar = null;
    target.action_read_credit = null;
    target.action_improve_credit = null;
  }
}
