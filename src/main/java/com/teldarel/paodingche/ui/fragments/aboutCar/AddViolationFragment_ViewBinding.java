/*
 * Binds an AddViolationFragment's form from the root view passed in: four choice labels, three
 * text inputs, two tip icons, two layout rows and a query button. Seven of these are also click
 * targets, and their debounced listeners all call the fragment's onClick with the clicked view.
 * unbind nulls all twelve fields, detaches the seven listeners and throws if called again.
 */
package com.teldarel.paodingche.ui.fragments.aboutCar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldarel.paodingche.R;

public class AddViolationFragment_ViewBinding implements Unbinder {
  private AddViolationFragment target;

  /**
   * Private copies of the seven clickable views, kept so unbind can detach their listeners without
   * going through the fragment's fields.
   */
  private View tvCheckCarTypeView;
  private View tvCheckCityView;
  private View tvChoosePlaceView;
  private View tvChooseNumberStrView;
  private View ivToTipsView;
  private View ivToEngineTipsView;
  private View btnQueryViolationView;

  @UiThread
  public AddViolationFragment_ViewBinding(final AddViolationFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description if the id is absent;
    // castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_check_car_type, "field 'tv_check_car_type' and method 'onClick'");
    target.tv_check_car_type = Utils.castView(view, R.id.tv_check_car_type, "field 'tv_check_car_type'", TextView.class);
    tvCheckCarTypeView = view;
    // Debounced: further clicks are ignored until the main loop runs again, so a double tap calls
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_city, "field 'tv_check_city' and method 'onClick'");
    target.tv_check_city = Utils.castView(view, R.id.tv_check_city, "field 'tv_check_city'", TextView.class);
    tvCheckCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_place, "field 'tv_choose_place' and method 'onClick'");
    target.tv_choose_place = Utils.castView(view, R.id.tv_choose_place, "field 'tv_choose_place'", TextView.class);
    tvChoosePlaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_number_str, "field 'tv_choose_number_str' and method 'onClick'");
    target.tv_choose_number_str = Utils.castView(view, R.id.tv_choose_number_str, "field 'tv_choose_number_str'", TextView.class);
    tvChooseNumberStrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three inputs are bound as fields only and get no listener.
    target.et_violation_num = Utils.findRequiredViewAsType(source, R.id.et_violation_num, "field 'et_violation_num'", EditText.class);
    target.et_violation_vin = Utils.findRequiredViewAsType(source, R.id.et_violation_vin, "field 'et_violation_vin'", EditText.class);
    target.et_violation_engine = Utils.findRequiredViewAsType(source, R.id.et_violation_engine, "field 'et_violation_engine'", EditText.class);
    // The two tip icons are cast to ImageView, so the cast fails if the layout puts another type
    // at these ids.
    view = Utils.findRequiredView(source, R.id.iv_to_tips, "field 'iv_to_tips' and method 'onClick'");
    target.iv_to_tips = Utils.castView(view, R.id.iv_to_tips, "field 'iv_to_tips'", ImageView.class);
    ivToTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_to_engine_tips, "field 'iv_to_engine_tips' and method 'onClick'");
    target.iv_to_engine_tips = Utils.castView(view, R.id.iv_to_engine_tips, "field 'iv_to_engine_tips'", ImageView.class);
    ivToEngineTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two rows are bound as fields only.
    target.rl_car_vin = Utils.findRequiredViewAsType(source, R.id.rl_car_vin, "field 'rl_car_vin'", RelativeLayout.class);
    target.rl_car_engine = Utils.findRequiredViewAsType(source, R.id.rl_car_engine, "field 'rl_car_engine'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_query_violation, "field 'btn_query_violation' and method 'onClick'");
    target.btn_query_violation = Utils.castView(view, R.id.btn_query_violation, "field 'btn_query_violation'", Button.class);
    btnQueryViolationView = view;
    // All seven listeners share target.onClick, which receives the clicked view so it can tell the
    // sources apart.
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
    AddViolationFragment target = this.target;
    // Using a binding again after unbind fails here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the resets, so any later call hits the guard above.
    this.target = null;

    // Nulling the twelve fields removes the fragment's references to this layout's views.
    target.tv_check_car_type = null;
    target.tv_check_city = null;
    target.tv_choose_place = null;
    target.tv_choose_number_str = null;
    target.et_violation_num = null;
    target.et_violation_vin = null;
    target.et_violation_engine = null;
    target.iv_to_tips = null;
    target.iv_to_engine_tips = null;
    target.rl_car_vin = null;
    target.rl_car_engine = null;
    target.btn_query_violation = null;

    // Each listener holds the fragment, so detaching it removes the view's reference back to the
    // fragment.
    tvCheckCarTypeView.setOnClickListener(null);
    tvCheckCarTypeView = null;
    tvCheckCityView.setOnClickListener(null);
    tvCheckCityView = null;
    tvChoosePlaceView.setOnClickListener(null);
    tvChoosePlaceView = null;
    tvChooseNumberStrView.setOnClickListener(null);
    tvChooseNumberStrView = null;
    ivToTipsView.setOnClickListener(null);
    ivToTipsView = null;
    ivToEngineTipsView.setOnClickListener(null);
    ivToEngineTipsView = null;
    btnQueryViolationView.setOnClickListener(null);
    btnQueryViolationView = null;
  }
}
