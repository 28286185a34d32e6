/*
 * Fills a user row holder's ShapedImageView from its row view, and later sets it back to null. The
 * constructor throws if dig_user_img is missing or is not a ShapedImageView.
 */
package com.teldarel.carnum.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldarel.carnum.R;
import com.teldarel.carnum.ui.widgt.ShapedImageView;

public class DigListAdapter$DigListHolder_ViewBinding implements Unbinder {
  private DigListAdapter.DigListHolder target;

  @UiThread
  public DigListAdapter$DigListHolder_ViewBinding(DigListAdapter.DigListHolder target,
      View source) {
    this.target = target;

    target.dig_user_img = Utils.findRequiredViewAsType(source, R.id.dig_user_img, "field 'dig_user_img'", ShapedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DigListAdapter.DigListHolder target = this.target;
    // The target is cleared just below, so only the first unbind succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dig_user_img = null;
  }
}
