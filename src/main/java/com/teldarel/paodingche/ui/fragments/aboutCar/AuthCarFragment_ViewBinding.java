/*
 * Binds an AuthCarFragment's form from a caller-supplied root: twelve view fields, eight of which
 * are also click targets. Each clickable view is found once, cast to its field's type (TextView,
 * FancyButton or RelativeLayout) and given a debounced listener that forwards the clicked view to
 * the fragment's onClick. The input, the two image views and the container are fields only. unbind
 * clears the twelve fields, then detaches the eight listeners, and throws if called a second time.
 */
package com.teldarel.paodingche.ui.fragments.aboutCar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldarel.paodingche.R;
import com.teldarel.paodingche.ui.widgt.FancyButton;
import com.teldarel.paodingche.ui.widgt.PDCImageView;
import com.teldarel.paodingche.ui.widgt.ShapedImageView;

public class AuthCarFragment_ViewBinding implements Unbinder {
  private AuthCarFragment target;

  /**
   * Private references to the eight clickable views, used only by unbind to detach their
   * listeners.
   */
  private View tvCarPlaceView;
  private View tvChooseNumberStrView;
  private View tvMycarModelView;
  private View tvMycarMasterGenderView;
  private View tvMycarColorView;
  private View btnAddDriveBookView;
  private View btnReturnView;
  private View rlTakePicDriveBookView;

  @UiThread
  public AuthCarFragment_ViewBinding(final AuthCarFragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field and method if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.tv_car_place, "field 'tvCarPlace' and method 'onClick'");
    target.tvCarPlace = Utils.castView(view, R.id.tv_car_place, "field 'tvCarPlace'", TextView.class);
    tvCarPlaceView = view;
    // Debounced: repeat taps are ignored until the main loop runs again, so one tap yields one
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view, so the shared handler can tell the eight targets
        // apart by it.
        target.onClick(p0);
      }
    });
    // etMycarNum is bound as a field only, with no click handler.
    target.etMycarNum = Utils.findRequiredViewAsType(source, R.id.et_mycar_num, "field 'etMycarNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_number_str, "field 'tvChooseNumberStr' and method 'onClick'");
    target.tvChooseNumberStr = Utils.castView(view, R.id.tv_choose_number_str, "field 'tvChooseNumberStr'", TextView.class);
    tvChooseNumberStrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mycar_model, "field 'tvMycarModel' and method 'onClick'");
    target.tvMycarModel = Utils.castView(view, R.id.tv_mycar_model, "field 'tvMycarModel'", TextView.class);
    tvMycarModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Typed lookup that fails unless the view at this id is a PDCImageView.
    target.ivTakePic = Utils.findRequiredViewAsType(source, R.id.iv_take_pic, "field 'ivTakePic'", PDCImageView.class);
    // Field names mix camel case and snake case; each one matches the name quoted in its
    // description string.
    view = Utils.findRequiredView(source, R.id.tv_mycar_master_gender, "field 'tv_mycar_master_gender' and method 'onClick'");
    target.tv_mycar_master_gender = Utils.castView(view, R.id.tv_mycar_master_gender, "field 'tv_mycar_master_gender'", TextView.class);
    tvMycarMasterGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mycar_color, "field 'tv_mycar_color' and method 'onClick'");
    target.tv_mycar_color = Utils.castView(view, R.id.tv_mycar_color, "field 'tv_mycar_color'", TextView.class);
    tvMycarColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_drive_book, "field 'btnAddDriveBook' and method 'onClick'");
    // btnAddDriveBook and btn_return below are both cast to FancyButton.
    target.btnAddDriveBook = Utils.castView(view, R.id.btn_add_drive_book, "field 'btnAddDriveBook'", FancyButton.class);
    btnAddDriveBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_add_drive_car = Utils.findRequiredViewAsType(source, R.id.ll_add_drive_car, "field 'll_add_drive_car'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_return, "field 'btn_return' and method 'onClick'");
    target.btn_return = Utils.castView(view, R.id.btn_return, "field 'btn_return'", FancyButton.class);
    btnReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Typed lookup for a ShapedImageView; the image itself gets no listener.
    target.ivDriveBook = Utils.findRequiredViewAsType(source, R.id.iv_drive_book, "field 'ivDriveBook'", ShapedImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_take_pic_drive_book, "field 'rlTakePicDriveBook' and method 'onClick'");
    // The surrounding RelativeLayout row is both a field and the click target.
    target.rlTakePicDriveBook = Utils.castView(view, R.id.rl_take_pic_drive_book, "field 'rlTakePicDriveBook'", RelativeLayout.class);
    rlTakePicDriveBookView = view;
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
    AuthCarFragment target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in binding order, leaving the fragment with no references into this
    // layout.
    target.tvCarPlace = null;
    target.etMycarNum = null;
    target.tvChooseNumberStr = null;
    target.tvMycarModel = null;
    target.ivTakePic = null;
    target.tv_mycar_master_gender = null;
    target.tv_mycar_color = null;
    target.btnAddDriveBook = null;
    target.ll_add_drive_car = null;
    target.btn_return = null;
    target.ivDriveBook = null;
    target.rlTakePicDriveBook = null;

    // The listeners capture the fragment, so detaching them removes each view's path back to it.
    tvCarPlaceView.setOnClickListener(null);
    tvCarPlaceView = null;
    tvChooseNumberStrView.setOnClickListener(null);
    tvChooseNumberStrView = null;
    tvMycarModelView.setOnClickListener(null);
    tvMycarModelView = null;
    tvMycarMasterGenderView.setOnClickListener(null);
    tvMycarMasterGenderView = null;
    tvMycarColorView.setOnClickListener(null);
    tvMycarColorView = null;
    btnAddDriveBookView.setOnClickListener(null);
    btnAddDriveBookView = null;
    btnReturnView.setOnClickListener(null);
    btnReturnView = null;
    rlTakePicDriveBookView.setOnClickListener(null);
    rlTakePicDriveBookView = null;
  }
}
