/*
 * Binds a BestHolder's plate text, area text, value text and star container to views found by id
 * in the row, and nulls them again on unbind. Each lookup throws if the view is absent or has the
 * wrong class, and names the field. The star container must be a LinearLayout because the adapter
 * adds star icons to it.
 */
package com.teldarel.carnum.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldarel.carnum.R;

public class BestCarAdapter$BestHolder_ViewBinding implements Unbinder {
  private BestCarAdapter.BestHolder target;

  @UiThread
  public BestCarAdapter$BestHolder_ViewBinding(BestCarAdapter.BestHolder target, View source) {
    this.target = target;

    target.tv_carNum = Utils.findRequiredViewAsType(source, R.id.tv_carNum, "field 'tv_carNum'", TextView.class);
    target.tv_car_area = Utils.findRequiredViewAsType(source, R.id.tv_car_area, "field 'tv_car_area'", TextView.class);
    target.tv_car_value = Utils.findRequiredViewAsType(source, R.id.tv_car_value, "field 'tv_car_value'", TextView.class);
    target.ry_carnNum_stars = Utils.findRequiredViewAsType(source, R.id.ry_carnNum_stars, "field 'ry_carnNum_stars'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BestCarAdapter.BestHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so any later unbind call reaches the exception above.
    this.target = null;

    target.tv_carNum = null;
    target.tv_car_area = null;
    target.tv_car_value = null;
    target.ry_carnNum_stars = null;
  }
}
