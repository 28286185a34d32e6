/*
 * Connects the dig row's user image view, a ShapedImageView, to DigListHolder. The constructor
 * finds the view by id and casts it, and unbind releases it again.
 */
package com.teldarel.paodingche.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldarel.paodingche.R;
import com.teldarel.paodingche.ui.widgt.ShapedImageView;

public class DigListAdapter$DigListHolder_ViewBinding implements Unbinder {
  private DigListAdapter.DigListHolder target;

  @UiThread
  public DigListAdapter$DigListHolder_ViewBinding(DigListAdapter.DigListHolder target, View source) {
    this.target = target;

    target.dig_user_img = Utils.findRequiredViewAsType(source, R.id.dig_user_img, "field 'dig_user_img'", ShapedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DigListAdapter.DigListHolder target = this.target;
    // The first unbind clears target, so a repeat call throws here instead of touching a holder
    // that is no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dig_user_img = null;
  }
}
