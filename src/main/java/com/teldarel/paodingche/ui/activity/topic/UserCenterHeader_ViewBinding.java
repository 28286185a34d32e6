/*
 * Connects a UserCenterHeader's fields to its child views by id and clears them again. The
 * constructor finds each view in the source tree and casts it to its field's type. unbind nulls
 * all the fields and rejects a second call. ButterKnife.bind in UserCenterHeader.onFinishInflate
 * creates this binding, with the header itself as the source.
 */
package com.teldarel.paodingche.ui.activity.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldarel.paodingche.R;
import com.teldarel.paodingche.ui.widgt.FancyButton;
import com.teldarel.paodingche.ui.widgt.ShapedImageView;

public class UserCenterHeader_ViewBinding implements Unbinder {
  /**
   * The target is non-null only between construction and unbind.
   */
  private UserCenterHeader target;

  @UiThread
  public UserCenterHeader_ViewBinding(UserCenterHeader target) {
    // The header's own children are the views that get searched.
    this(target, target);
  }

  @UiThread
  public UserCenterHeader_ViewBinding(UserCenterHeader target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, and the error names the
    // field from the description string.
    target.user_center_img = Utils.findRequiredViewAsType(source, R.id.user_center_img, "field 'user_center_img'", ShapedImageView.class);
    target.rl_center_head = Utils.findRequiredViewAsType(source, R.id.rl_center_head, "field 'rl_center_head'", RelativeLayout.class);
    target.tv_user_signture = Utils.findRequiredViewAsType(source, R.id.tv_user_signture, "field 'tv_user_signture'", TextView.class);
    target.tv_attention_count = Utils.findRequiredViewAsType(source, R.id.tv_attention_count, "field 'tv_attention_count'", TextView.class);
    target.tv_fans_count = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'tv_fans_count'", TextView.class);
    target.tv_dig_count = Utils.findRequiredViewAsType(source, R.id.tv_dig_count, "field 'tv_dig_count'", TextView.class);
    target.tv_gift_count = Utils.findRequiredViewAsType(source, R.id.tv_gift_count, "field 'tv_gift_count'", TextView.class);
    target.tv_user_location = Utils.findRequiredViewAsType(source, R.id.tv_user_location, "field 'tv_user_location'", TextView.class);
    target.ll_has_car = Utils.findRequiredViewAsType(source, R.id.ll_has_car, "field 'll_has_car'", LinearLayout.class);
    target.tv_user_car_name = Utils.findRequiredViewAsType(source, R.id.tv_user_car_name, "field 'tv_user_car_name'", TextView.class);
    target.ll_has_carNum = Utils.findRequiredViewAsType(source, R.id.ll_has_carNum, "field 'll_has_carNum'", LinearLayout.class);
    target.tv_user_car_num = Utils.findRequiredViewAsType(source, R.id.tv_user_car_num, "field 'tv_user_car_num'", TextView.class);
    target.ll_has_honor = Utils.findRequiredViewAsType(source, R.id.ll_has_honor, "field 'll_has_honor'", LinearLayout.class);
    target.ll_admin_manage = Utils.findRequiredViewAsType(source, R.id.ll_admin_manage, "field 'll_admin_manage'", LinearLayout.class);
    // btn_admin_manage_user is bound like the other fields; the theme callback in UserCenterHeader
    // checks it for null because unbind clears it.
    target.btn_admin_manage_user = Utils.findRequiredViewAsType(source, R.id.btn_admin_manage_user, "field 'btn_admin_manage_user'", FancyButton.class);
    target.ll_honor_content = Utils.findRequiredViewAsType(source, R.id.ll_honor_content, "field 'll_honor_content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCenterHeader target = this.target;
    // A second unbind throws instead of passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, a setData call on the header would fail on the first null view it touches, while
    // the theme callback skips the null button.
    target.user_center_img = null;
    target.rl_center_head = null;
    target.tv_user_signture = null;
    target.tv_attention_count = null;
    target.tv_fans_count = null;
    target.tv_dig_count = null;
    target.tv_gift_count = null;
    target.tv_user_location = null;
    target.ll_has_car = null;
    target.tv_user_car_name = null;
    target.ll_has_carNum = null;
    target.tv_user_car_num = null;
    target.ll_has_honor = null;
    target.ll_admin_manage = null;
    target.btn_admin_manage_user = null;
    target.ll_honor_content = null;
  }
}
