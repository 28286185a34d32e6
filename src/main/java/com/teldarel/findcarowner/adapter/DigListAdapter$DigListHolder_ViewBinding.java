/*
 * Connects a DigListAdapter.DigListHolder to the avatar view of one row, and later releases it.
 * The constructor finds dig_user_img as a ShapedImageView. unbind() nulls the holder reference and
 * the field, and it throws if called again.
 */
package com.teldarel.findcarowner.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldarel.findcarowner.R;
import com.teldarel.findcarowner.ui.widgt.ShapedImageView;

public class DigListAdapter$DigListHolder_ViewBinding implements Unbinder {
  private DigListAdapter.DigListHolder target;

  @UiThread
  public DigListAdapter$DigListHolder_ViewBinding(DigListAdapter.DigListHolder target, View source) {
    this.target = target;

    // The view under this id must be a ShapedImageView or one of its subclasses, or this lookup
    // throws.
    target.dig_user_img = Utils.findRequiredViewAsType(source, R.id.dig_user_img, "field 'dig_user_img'", ShapedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DigListAdapter.DigListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dig_user_img = null;
  }
}
