/*
 * Binds the main violation fragment's header image, list, empty-state text and add button. Clicks
 * on the last two go to the fragment's no-argument onClick(). Those two views are also kept here
 * so unbind() can detach their listeners after the fragment's fields are nulled. unbind() may be
 * called once; a second call throws.
 */
package com.teldarel.findcarowner.ui.fragments.aboutCar;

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

import com.teldarel.findcarowner.R;

public class ViolationMainFragment_ViewBinding implements Unbinder {
  private ViolationMainFragment target;

  /**
   * These keep their own references because unbind() nulls the fragment's matching fields before
   * it removes the listeners.
   */
  private View tvNoViolationView;
  private View btnAddViolationView;

  @UiThread
  public ViolationMainFragment_ViewBinding(final ViolationMainFragment target, View source) {
    this.target = target;

    target.ivHeaderViewPic = Utils.findRequiredViewAsType(source, R.id.iv_header_view_pic, "field 'ivHeaderViewPic'", ImageView.class);
    target.rvViolationList = Utils.findRequiredViewAsType(source, R.id.rv_violation_list, "field 'rvViolationList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_no_violation, "field 'tvNoViolation' and method 'onClick'");
    target.tvNoViolation = Utils.castView(view, R.id.tv_no_violation, "field 'tvNoViolation'", TextView.class);
    tvNoViolationView = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a quick double
    // tap does not start ViolationActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_violation, "field 'btnAddViolation' and method 'onClick'");
    target.btnAddViolation = Utils.castView(view, R.id.btn_add_violation, "field 'btnAddViolation'", FloatingActionButton.class);
    btnAddViolationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ViolationMainFragment target = this.target;
    // The first call nulls target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeaderViewPic = null;
    target.rvViolationList = null;
    target.tvNoViolation = null;
    target.btnAddViolation = null;

    // Listeners are removed through the saved views because target.tvNoViolation and
    // target.btnAddViolation were already set to null above.
    tvNoViolationView.setOnClickListener(null);
    tvNoViolationView = null;
    btnAddViolationView.setOnClickListener(null);
    btnAddViolationView = null;
  }
}
