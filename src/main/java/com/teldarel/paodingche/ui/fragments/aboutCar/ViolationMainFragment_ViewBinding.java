/*
 * Binds the four view fields of ViolationMainFragment and wires both the empty-state text and the
 * floating button to its onClick. unbind clears the fields and detaches both click listeners, so
 * the views stop holding the fragment through them.
 */
package com.teldarel.paodingche.ui.fragments.aboutCar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldarel.paodingche.R;

public class ViolationMainFragment_ViewBinding implements Unbinder {
  private ViolationMainFragment target;

  /**
   * Keeps each view that received a click listener, so unbind can detach that listener later.
   */
  private View view2131297117;

  private View view2131296334;

  @UiThread
  public ViolationMainFragment_ViewBinding(final ViolationMainFragment target, View source) {
    this.target = target;

    target.ivHeaderViewPic = Utils.findRequiredViewAsType(source, R.id.iv_header_view_pic, "field 'ivHeaderViewPic'", ImageView.class);
    target.rvViolationList = Utils.findRequiredViewAsType(source, R.id.rv_violation_list, "field 'rvViolationList'", RecyclerView.class);
    View view;
    // The view is fetched once and then cast, because the same view fills the field and receives
    // the click listener.
    view = Utils.findRequiredView(source, R.id.tv_no_violation, "field 'tvNoViolation' and method 'onClick'");
    target.tvNoViolation = Utils.castView(view, R.id.tv_no_violation, "field 'tvNoViolation'", TextView.class);
    view2131297117 = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // on the next main-thread pass. A rapid second tap on either view is dropped, so
    // ViolationActivity is started once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_violation, "field 'btnAddViolation' and method 'onClick'");
    target.btnAddViolation = Utils.castView(view, R.id.btn_add_violation, "field 'btnAddViolation'", FloatingActionButton.class);
    view2131296334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ViolationMainFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeaderViewPic = null;
    target.rvViolationList = null;
    target.tvNoViolation = null;
    target.btnAddViolation = null;

    // The anonymous listeners capture the final target. Removing them keeps the views from holding
    // the fragment after unbind.
    view2131297117.setOnClickListener(null);
    view2131297117 = null;
    view2131296334.setOnClickListener(null);
    view2131296334 = null;
  }
}
