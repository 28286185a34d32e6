/*
 * Binds a result fragment's text views, star container and two buttons by resource ID, and unbinds
 * them again. The constructor writes each required view into the target's fields. It also routes
 * clicks on both buttons to the same target.onClick(View), so that method has to tell the buttons
 * apart by the view it receives. unbind() must follow the constructor and may run only once; it
 * clears the fields and detaches both listeners.
 */
package com.teldarel.findcarowner.ui.fragments.aboutCar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldarel.findcarowner.R;
import com.teldarel.findcarowner.ui.widgt.FancyButton;

public class ValueOfResultFragment_ViewBinding implements Unbinder {
  private ValueOfResultFragment target;

  /**
   * These are kept apart from the target's button fields so that unbind() can still reach the
   * buttons to remove their listeners after those fields are nulled.
   */
  private View btnAgreePersonView;
  private View btnDisagreePersonView;

  @UiThread
  public ValueOfResultFragment_ViewBinding(final ValueOfResultFragment target, View source) {
    this.target = target;

    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    target.tvCarPlace = Utils.findRequiredViewAsType(source, R.id.tv_car_place, "field 'tvCarPlace'", TextView.class);
    target.tvCarValue = Utils.findRequiredViewAsType(source, R.id.tv_car_value, "field 'tvCarValue'", TextView.class);
    target.llCarStar = Utils.findRequiredViewAsType(source, R.id.ll_car_star, "field 'llCarStar'", LinearLayout.class);
    target.tvValueTime = Utils.findRequiredViewAsType(source, R.id.tv_value_time, "field 'tvValueTime'", TextView.class);
    View view;
    // findRequiredView throws if the ID is not in the layout. A layout without either button
    // therefore fails here at bind time, not later through a null field.
    view = Utils.findRequiredView(source, R.id.btn_agree_person, "field 'btnAgreePerson' and method 'onClick'");
    target.btnAgreePerson = Utils.castView(view, R.id.btn_agree_person, "field 'btnAgreePerson'", FancyButton.class);
    btnAgreePersonView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_disagree_person, "field 'btnDisagreePerson' and method 'onClick'");
    target.btnDisagreePerson = Utils.castView(view, R.id.btn_disagree_person, "field 'btnDisagreePerson'", FancyButton.class);
    btnDisagreePersonView = view;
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
    // A second unbind() throws instead of passing silently, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCarNum = null;
    target.tvCarPlace = null;
    target.tvCarValue = null;
    target.llCarStar = null;
    target.tvValueTime = null;
    target.btnAgreePerson = null;
    target.btnDisagreePerson = null;

    // Removing the listeners drops their references to the fragment, which would otherwise stay
    // reachable through the button views.
    btnAgreePersonView.setOnClickListener(null);
    btnAgreePersonView = null;
    btnDisagreePersonView.setOnClickListener(null);
    btnDisagreePersonView = null;
  }
}
