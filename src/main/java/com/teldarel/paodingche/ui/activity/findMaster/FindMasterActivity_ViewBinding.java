/*
 * Binds FindMasterActivity's views and click handling. The constructor looks up each required view
 * by id under a source view and casts it into the activity's fields. When only the activity is
 * given, that source is the window decor view. Clicks on seven of the views are routed to
 * target.onClick. Those clickable views are also kept in this object's fields so unbind can detach
 * their listeners. unbind clears the activity's view fields and the kept views, and a second call
 * throws.
 */
package com.teldarel.paodingche.ui.activity.findMaster;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldarel.paodingche.R;
import com.teldarel.paodingche.ui.widgt.FancyButton;
import com.teldarel.paodingche.ui.widgt.PDCSwitch;
import com.teldarel.paodingche.ui.widgt.PDCTextView;

public class FindMasterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the guard in unbind relies on this.
   */
  private FindMasterActivity target;

  /**
   * Clickable views are held so unbind can remove their listeners. rl_add_fee and
   * iv_check_car_color are kept only here, with no activity field.
   */
  private View tvChooseCarPlaceView;
  private View tvChooseCarCityView;
  private View checkboxView;
  private View btnFindSubmitView;
  private View tvChooseCarshapeView;
  private View rlAddFeeView;
  private View ivCheckCarColorView;

  @UiThread
  public FindMasterActivity_ViewBinding(FindMasterActivity target) {
    // Uses the decor view as the search root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindMasterActivity_ViewBinding(final FindMasterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the source view; the description string is
    // used in that error message.
    view = Utils.findRequiredView(source, R.id.tv_choose_car_place, "field 'tvChooseCarPlace' and method 'onClick'");
    // castView checks the found view against TextView and throws, naming the field, if the type
    // does not match.
    target.tvChooseCarPlace = Utils.castView(view, R.id.tv_choose_car_place, "field 'tvChooseCarPlace'", TextView.class);
    tvChooseCarPlaceView = view;
    // The debouncing listener ignores clicks that arrive while a previous click is still pending,
    // so rapid taps call onClick once. All seven listeners share one onClick, which tells them
    // apart by the passed view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_car_city, "field 'tvChooseCarCity' and method 'onClick'");
    target.tvChooseCarCity = Utils.castView(view, R.id.tv_choose_car_city, "field 'tvChooseCarCity'", TextView.class);
    tvChooseCarCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.etCarLastNumber = Utils.findRequiredViewAsType(source, R.id.et_car_last_number, "field 'etCarLastNumber'", EditText.class);
    // Uses the framework id android.R.id.checkbox rather than an app id, so the layout must
    // declare the switch with that id.
    view = Utils.findRequiredView(source, android.R.id.checkbox, "field 'checkbox' and method 'onClick'");
    target.checkbox = Utils.castView(view, android.R.id.checkbox, "field 'checkbox'", PDCSwitch.class);
    checkboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_find_reason = Utils.findRequiredViewAsType(source, R.id.et_find_reason, "field 'et_find_reason'", EditText.class);
    target.tvFindTotalFee = Utils.findRequiredViewAsType(source, R.id.tv_find_total_fee, "field 'tvFindTotalFee'", PDCTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_find_submit, "field 'btnFindSubmit' and method 'onClick'");
    target.btnFindSubmit = Utils.castView(view, R.id.btn_find_submit, "field 'btnFindSubmit'", FancyButton.class);
    btnFindSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gv_edit_user_imgs = Utils.findRequiredViewAsType(source, R.id.gv_edit_user_imgs, "field 'gv_edit_user_imgs'", GridView.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_carshape, "field 'tv_choose_carshape' and method 'onClick'");
    target.tv_choose_carshape = Utils.castView(view, R.id.tv_choose_carshape, "field 'tv_choose_carshape'", TextView.class);
    tvChooseCarshapeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ry_find_reason = Utils.findRequiredViewAsType(source, R.id.ry_find_reason, "field 'ry_find_reason'", RecyclerView.class);
    // This view is bound only for its click, so its description names just the method.
    view = Utils.findRequiredView(source, R.id.rl_add_fee, "method 'onClick'");
    rlAddFeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_check_car_color, "method 'onClick'");
    ivCheckCarColorView = view;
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
    FindMasterActivity target = this.target;
    // Guards against a second unbind, since target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so they stop referencing the view tree.
    target.tvChooseCarPlace = null;
    target.tvChooseCarCity = null;
    target.etCarLastNumber = null;
    target.checkbox = null;
    target.et_find_reason = null;
    target.tvFindTotalFee = null;
    target.btnFindSubmit = null;
    target.gv_edit_user_imgs = null;
    target.tv_choose_carshape = null;
    target.ry_find_reason = null;

    // Removing each listener drops the anonymous listener's reference to target.
    tvChooseCarPlaceView.setOnClickListener(null);
    tvChooseCarPlaceView = null;
    tvChooseCarCityView.setOnClickListener(null);
    tvChooseCarCityView = null;
    checkboxView.setOnClickListener(null);
    checkboxView = null;
    btnFindSubmitView.setOnClickListener(null);
    btnFindSubmitView = null;
    tvChooseCarshapeView.setOnClickListener(null);
    tvChooseCarshapeView = null;
    rlAddFeeView.setOnClickListener(null);
    rlAddFeeView = null;
    ivCheckCarColorView.setOnClickListener(null);
    ivCheckCarColorView = null;
  }
}
