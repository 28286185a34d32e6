/*
 * Connects a RecoveryCarFragment to its inflated layout. The constructor stores a grid, three text
 * views and a FancyButton in the fragment's fields. It then routes clicks from the submit button
 * and three choose rows to the fragment's single onClick, which must tell them apart by view id.
 * unbind undoes this and may run only once.
 */
package com.teldarel.paodingche.ui.fragments.aboutCar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldarel.paodingche.R;
import com.teldarel.paodingche.ui.widgt.FancyButton;

public class RecoveryCarFragment_ViewBinding implements Unbinder {
  private RecoveryCarFragment target;

  /**
   * Kept only so unbind can detach listeners, including the three rows that have no field on the
   * fragment.
   */
  private View btnSubmitEditView;
  private View rlChooseCarTypeView;
  private View rlChooseGenderView;
  private View rlChooseColorView;

  @UiThread
  public RecoveryCarFragment_ViewBinding(final RecoveryCarFragment target, View source) {
    this.target = target;

    View view;
    target.gvEditCarImgs = Utils.findRequiredViewAsType(source, R.id.gv_edit_car_imgs, "field 'gvEditCarImgs'", GridView.class);
    target.tvMycarModel = Utils.findRequiredViewAsType(source, R.id.tv_mycar_model, "field 'tvMycarModel'", TextView.class);
    target.tvMycarGender = Utils.findRequiredViewAsType(source, R.id.tv_mycar_gender, "field 'tvMycarGender'", TextView.class);
    target.tvMycarColorModel = Utils.findRequiredViewAsType(source, R.id.tv_mycar_color_model, "field 'tvMycarColorModel'", TextView.class);
    // findRequiredView throws if the id is missing from source, and castView throws if the view is
    // not a FancyButton, so layout mismatches fail at bind time.
    view = Utils.findRequiredView(source, R.id.btn_submit_edit, "field 'btnSubmitEdit' and method 'onClick'");
    target.btnSubmitEdit = Utils.castView(view, R.id.btn_submit_edit, "field 'btnSubmitEdit'", FancyButton.class);
    btnSubmitEditView = view;
    // Debounced: after a click, further clicks on any debounced view are dropped until the main
    // thread runs the posted re-enable, so a double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_choose_car_type, "method 'onClick'");
    rlChooseCarTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_choose_gender, "method 'onClick'");
    rlChooseGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_choose_color, "method 'onClick'");
    rlChooseColorView = view;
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
    RecoveryCarFragment target = this.target;
    // Nulling the field before clearing makes a second unbind fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvEditCarImgs = null;
    target.tvMycarModel = null;
    target.tvMycarGender = null;
    target.tvMycarColorModel = null;
    target.btnSubmitEdit = null;

    // Dropping the listener releases the anonymous class's hold on the fragment.
    btnSubmitEditView.setOnClickListener(null);
    btnSubmitEditView = null;
    rlChooseCarTypeView.setOnClickListener(null);
    rlChooseCarTypeView = null;
    rlChooseGenderView.setOnClickListener(null);
    rlChooseGenderView = null;
    rlChooseColorView.setOnClickListener(null);
    rlChooseColorView = null;
  }
}
