/*
 * Binds a PreValueOfCarNumFragment's layout from a caller-supplied root, putting tv_value_text,
 * tvCarPlace, tvChooseNumberStr and etMycarNum into fields and adding a btn_to_value button. The
 * three clickable views get debounced listeners that forward the clicked view to the fragment's
 * onClick. unbind clears the four fields, detaches those listeners and may run only once.
 */
package com.teldarel.paodingche.ui.fragments.aboutCar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldarel.paodingche.R;

public class PreValueOfCarNumFragment_ViewBinding implements Unbinder {
  private PreValueOfCarNumFragment target;

  private View tvCarPlaceView;
  private View tvChooseNumberStrView;
  /**
   * The value button has no fragment field, so unbind uses this reference to detach its listener.
   */
  private View btnToValueView;

  @UiThread
  public PreValueOfCarNumFragment_ViewBinding(final PreValueOfCarNumFragment target, View source) {
    this.target = target;

    View view;
    // Plain typed lookup that throws if the id is missing or the view is not a TextView.
    target.tv_value_text = Utils.findRequiredViewAsType(source, R.id.tv_value_text, "field 'tv_value_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_car_place, "field 'tvCarPlace' and method 'onClick'");
    target.tvCarPlace = Utils.castView(view, R.id.tv_car_place, "field 'tvCarPlace'", TextView.class);
    tvCarPlaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_number_str, "field 'tvChooseNumberStr' and method 'onClick'");
    target.tvChooseNumberStr = Utils.castView(view, R.id.tv_choose_number_str, "field 'tvChooseNumberStr'", TextView.class);
    tvChooseNumberStrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets the one handler tell the three sources apart.
        target.onClick(p0);
      }
    });
    target.etMycarNum = Utils.findRequiredViewAsType(source, R.id.et_mycar_num, "field 'etMycarNum'", EditText.class);
    // Only a listener is attached here; no cast is done.
    view = Utils.findRequiredView(source, R.id.btn_to_value, "method 'onClick'");
    btnToValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PreValueOfCarNumFragment target = this.target;
    // A repeated unbind fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_value_text = null;
    target.tvCarPlace = null;
    target.tvChooseNumberStr = null;
    target.etMycarNum = null;

    // Each listener captures the fragment, so detaching it removes the view's reference to the
    // fragment.
    tvCarPlaceView.setOnClickListener(null);
    tvCarPlaceView = null;
    tvChooseNumberStrView.setOnClickListener(null);
    tvChooseNumberStrView = null;
    btnToValueView.setOnClickListener(null);
    btnToValueView = null;
  }
}
