/*
 * Binds the views of ValueOfResultFragment's layout to its fields and routes taps on the two
 * FancyButtons to the fragment's onClick. The constructor does every lookup and listener setup in
 * one pass, and unbind reverses it. A binding can be unbound only once: a second call throws. The
 * two view fields exist only so that unbind can detach the click listeners it attached.
 */
package com.teldarel.paodingche.ui.fragments.aboutCar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldarel.paodingche.R;
import com.teldarel.paodingche.ui.widgt.FancyButton;

public class ValueOfResultFragment_ViewBinding implements Unbinder {
  private ValueOfResultFragment target;

  /**
   * Holds the btn_agree_person view so that unbind can remove its click listener.
   */
  private View view2131296336;

  private View view2131296343;

  @UiThread
  public ValueOfResultFragment_ViewBinding(final ValueOfResultFragment target, View source) {
    this.target = target;

    View view;
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    target.tvCarPlace = Utils.findRequiredViewAsType(source, R.id.tv_car_place, "field 'tvCarPlace'", TextView.class);
    target.tvCarValue = Utils.findRequiredViewAsType(source, R.id.tv_car_value, "field 'tvCarValue'", TextView.class);
    target.llCarStar = Utils.findRequiredViewAsType(source, R.id.ll_car_star, "field 'llCarStar'", LinearLayout.class);
    target.tvValueTime = Utils.findRequiredViewAsType(source, R.id.tv_value_time, "field 'tvValueTime'", TextView.class);
    // One lookup serves both the field cast and the click wiring.
    view = Utils.findRequiredView(source, R.id.btn_agree_person, "field 'btnAgreePerson' and method 'onClick'");
    target.btnAgreePerson = Utils.castView(view, R.id.btn_agree_person, "field 'btnAgreePerson'", FancyButton.class);
    view2131296336 = view;
    // Both buttons call the same target.onClick with the tapped view, so onClick must tell them
    // apart by that view. The debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_disagree_person, "field 'btnDisagreePerson' and method 'onClick'");
    target.btnDisagreePerson = Utils.castView(view, R.id.btn_disagree_person, "field 'btnDisagreePerson'", FancyButton.class);
    view2131296343 = view;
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
    ValueOfResultFragment target = this.target;
    // Clearing target first makes a second unbind fail here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCarNum = null;
    target.tvCarPlace = null;
    target.tvCarValue = null;
    target.llCarStar = null;
    target.tvValueTime = null;
    target.btnAgreePerson = null;
    target.btnDisagreePerson = null;

    // The listeners capture target, so they are removed to stop the detached views from keeping
    // the fragment reachable.
    view2131296336.setOnClickListener(null);
    view2131296336 = null;
    view2131296343.setOnClickListener(null);
    view2131296343 = null;
  }
}
