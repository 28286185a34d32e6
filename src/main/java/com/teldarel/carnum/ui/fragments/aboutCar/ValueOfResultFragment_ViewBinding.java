/*
 * Butter Knife binding for the valuation fragment: it finds five display views and both vote
 * buttons in source and stores them in the fragment's fields. Each button's click goes through a
 * DebouncingOnClickListener to the fragment's onClick. The two view fields keep the buttons so
 * unbind can remove those listeners after clearing every field. unbind may run only once.
 */
package com.teldarel.carnum.ui.fragments.aboutCar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldarel.carnum.R;
import com.teldarel.carnum.ui.widgt.FancyButton;

public class ValueOfResultFragment_ViewBinding implements Unbinder {
  private ValueOfResultFragment target;

  /**
   * Holds the agree button so unbind can detach its listener.
   */
  private View view2131296336;

  /**
   * Holds the disagree button for the same reason.
   */
  private View view2131296343;

  @UiThread
  public ValueOfResultFragment_ViewBinding(final ValueOfResultFragment target, View source) {
    this.target = target;

    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    target.tvCarPlace = Utils.findRequiredViewAsType(source, R.id.tv_car_place, "field 'tvCarPlace'", TextView.class);
    target.tvCarValue = Utils.findRequiredViewAsType(source, R.id.tv_car_value, "field 'tvCarValue'", TextView.class);
    target.llCarStar = Utils.findRequiredViewAsType(source, R.id.ll_car_star, "field 'llCarStar'", LinearLayout.class);
    target.tvValueTime = Utils.findRequiredViewAsType(source, R.id.tv_value_time, "field 'tvValueTime'", TextView.class);
    View view;
    // The error text names both the field and the method, because this one view serves both
    // bindings.
    view = Utils.findRequiredView(source, R.id.btn_agree_person, "field 'btnAgreePerson' and method 'onClick'");
    target.btnAgreePerson = Utils.castView(view, R.id.btn_agree_person, "field 'btnAgreePerson'", FancyButton.class);
    view2131296336 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling the fragment's
    // onClick.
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
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCarNum = null;
    target.tvCarPlace = null;
    target.tvCarValue = null;
    target.llCarStar = null;
    target.tvValueTime = null;
    target.btnAgreePerson = null;
    target.btnDisagreePerson = null;

    // Removing the listeners stops the buttons from calling into the fragment after unbinding.
    view2131296336.setOnClickListener(null);
    view2131296336 = null;
    view2131296343.setOnClickListener(null);
    view2131296343 = null;
  }
}
