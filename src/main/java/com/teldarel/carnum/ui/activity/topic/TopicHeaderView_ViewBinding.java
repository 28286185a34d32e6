/*
 * Connects a TopicHeaderView's annotated fields to the views in its layout, and later clears them.
 * The constructor finds every id under the source view and stores the match in the field of the
 * same name, and unbind nulls those fields and its own target reference. Each binding is used
 * once: a second unbind throws, and the header's fields stay null until it is bound again.
 */
package com.teldarel.carnum.ui.activity.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldarel.carnum.R;
import com.teldarel.carnum.ui.widgt.PDCTextView;
import com.teldarel.carnum.ui.widgt.ShapedImageView;
import com.teldarel.carnum.ui.widgt.nineimage.NineGridImageView;

public class TopicHeaderView_ViewBinding implements Unbinder {
  private TopicHeaderView target;

  @UiThread
  public TopicHeaderView_ViewBinding(TopicHeaderView target) {
    // With only a target given, the header itself is the view tree searched for its children.
    this(target, target);
  }

  @UiThread
  public TopicHeaderView_ViewBinding(TopicHeaderView target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type throws, and the quoted
    // field name goes into the message.
    target.topicUserPic = Utils.findRequiredViewAsType(source, R.id.topic_user_pic, "field 'topicUserPic'", ShapedImageView.class);
    target.tvTopicUsername = Utils.findRequiredViewAsType(source, R.id.tv_topic_username, "field 'tvTopicUsername'", PDCTextView.class);
    target.ivHomeItemUserGender = Utils.findRequiredViewAsType(source, R.id.iv_home_item_user_gender, "field 'ivHomeItemUserGender'", ImageView.class);
    target.tvHomeItemTime = Utils.findRequiredViewAsType(source, R.id.tv_home_item_time, "field 'tvHomeItemTime'", TextView.class);
    target.tvHomeItemUserPlace = Utils.findRequiredViewAsType(source, R.id.tv_home_item_user_place, "field 'tvHomeItemUserPlace'", TextView.class);
    target.tvHomeItemCar = Utils.findRequiredViewAsType(source, R.id.tv_home_item_car, "field 'tvHomeItemCar'", TextView.class);
    target.tvHomeItemContent = Utils.findRequiredViewAsType(source, R.id.tv_home_item_content, "field 'tvHomeItemContent'", TextView.class);
    target.layoutNineGrid = Utils.findRequiredViewAsType(source, R.id.layout_nine_detail_grid, "field 'layoutNineGrid'", NineGridImageView.class);
    target.tvFindMatserPriceTips = Utils.findRequiredViewAsType(source, R.id.tv_find_matser_price_tips, "field 'tvFindMatserPriceTips'", TextView.class);
    target.tvFindMatserPriceStatus = Utils.findRequiredViewAsType(source, R.id.tv_find_matser_price_status, "field 'tvFindMatserPriceStatus'", TextView.class);
    target.rlFindMasterContent = Utils.findRequiredViewAsType(source, R.id.rl_find_master_content, "field 'rlFindMasterContent'", RelativeLayout.class);
    target.rl_dig_content = Utils.findRequiredViewAsType(source, R.id.rl_dig_content, "field 'rl_dig_content'", LinearLayout.class);
    target.ll_dig_master = Utils.findRequiredViewAsType(source, R.id.ll_dig_master, "field 'll_dig_master'", LinearLayout.class);
    target.ll_trash_car = Utils.findRequiredViewAsType(source, R.id.ll_trash_car, "field 'll_trash_car'", LinearLayout.class);
    // divider_dig1 is declared as a plain View, so this lookup needs no type argument.
    target.divider_dig1 = Utils.findRequiredView(source, R.id.divider_dig1, "field 'divider_dig1'");
    target.ry_dig_master = Utils.findRequiredViewAsType(source, R.id.ry_dig_master, "field 'ry_dig_master'", RecyclerView.class);
    target.ry_belittle_car = Utils.findRequiredViewAsType(source, R.id.ry_belittle_car, "field 'ry_belittle_car'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicHeaderView target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the header's references to its children, so any setter called after
    // this meets null views.
    target.topicUserPic = null;
    target.tvTopicUsername = null;
    target.ivHomeItemUserGender = null;
    target.tvHomeItemTime = null;
    target.tvHomeItemUserPlace = null;
    target.tvHomeItemCar = null;
    target.tvHomeItemContent = null;
    target.layoutNineGrid = null;
    target.tvFindMatserPriceTips = null;
    target.tvFindMatserPriceStatus = null;
    target.rlFindMasterContent = null;
    target.rl_dig_content = null;
    target.ll_dig_master = null;
    target.ll_trash_car = null;
    target.divider_dig1 = null;
    target.ry_dig_master = null;
    target.ry_belittle_car = null;
  }
}
