/*
 * Connects MoveCarActivity's annotated fields and click method to its inflated views, and later
 * disconnects them. The constructor looks up each view by id, fails if it is absent, and stores it
 * in the matching activity field. For the six clickable views it also keeps a local reference and
 * sets a DebouncingOnClickListener that forwards to target.onClick. unbind reverses this: it
 * clears the activity fields, removes the listeners and drops every reference, and it may run only
 * once.
 */
package com.teldarel.findcarowner.ui.activity.movecar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldarel.findcarowner.R;

public class MoveCarActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks the bindings as already cleared.
   */
  private MoveCarActivity target;

  /**
   * References to the views that received listeners, kept so that unbind can remove those
   * listeners.
   */
  private View tvChooseCarPlaceView;
  private View tvChooseCarCityView;
  private View btnSelectView;
  private View ivDeleteMovecarPicView;
  private View btnChoosePicView;
  private View rlParentView;

  @UiThread
  public MoveCarActivity_ViewBinding(MoveCarActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoveCarActivity_ViewBinding(final MoveCarActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is missing, and castView throws
    // if the view has the wrong type, so a layout mismatch fails at binding time rather than on
    // first use.
    view = Utils.findRequiredView(source, R.id.tv_choose_car_place, "field 'tvChooseCarPlace' and method 'onClick'");
    target.tvChooseCarPlace = Utils.castView(view, R.id.tv_choose_car_place, "field 'tvChooseCarPlace'", TextView.class);
    tvChooseCarPlaceView = view;
    // The debouncing listener ignores clicks that arrive before the main thread has re-enabled it
    // after the previous click, then forwards the view to the single onClick switch.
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
    // Views without click handling are only looked up and typed, with no local reference kept.
    target.etCarLastNumber = Utils.findRequiredViewAsType(source, R.id.et_car_last_number, "field 'etCarLastNumber'", EditText.class);
    target.etMoveCarExtra = Utils.findRequiredViewAsType(source, R.id.et_move_car_extra, "field 'etMoveCarExtra'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_select, "field 'btnSelect' and method 'onClick'");
    target.btnSelect = Utils.castView(view, R.id.btn_select, "field 'btnSelect'", ImageView.class);
    btnSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivMoveCarPic = Utils.findRequiredViewAsType(source, R.id.iv_move_car_pic, "field 'ivMoveCarPic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_movecar_pic, "field 'ivDeleteMovecarPic' and method 'onClick'");
    target.ivDeleteMovecarPic = Utils.castView(view, R.id.iv_delete_movecar_pic, "field 'ivDeleteMovecarPic'", ImageView.class);
    ivDeleteMovecarPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_choose_pic, "field 'btnChoosePic' and method 'onClick'");
    target.btnChoosePic = Utils.castView(view, R.id.btn_choose_pic, "field 'btnChoosePic'", ImageView.class);
    btnChoosePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMoveCarRanking = Utils.findRequiredViewAsType(source, R.id.tv_move_car_ranking, "field 'tvMoveCarRanking'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_parent, "field 'rl_parent' and method 'onClick'");
    target.rl_parent = Utils.castView(view, R.id.rl_parent, "field 'rl_parent'", RelativeLayout.class);
    rlParentView = view;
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
    MoveCarActivity target = this.target;
    // A second call throws, because target is nulled before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from reaching its views after unbinding.
    target.tvChooseCarPlace = null;
    target.tvChooseCarCity = null;
    target.etCarLastNumber = null;
    target.etMoveCarExtra = null;
    target.btnSelect = null;
    target.ivMoveCarPic = null;
    target.ivDeleteMovecarPic = null;
    target.btnChoosePic = null;
    target.tvMoveCarRanking = null;
    target.rl_parent = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the activity.
    tvChooseCarPlaceView.setOnClickListener(null);
    tvChooseCarPlaceView = null;
    tvChooseCarCityView.setOnClickListener(null);
    tvChooseCarCityView = null;
    btnSelectView.setOnClickListener(null);
    btnSelectView = null;
    ivDeleteMovecarPicView.setOnClickListener(null);
    ivDeleteMovecarPicView = null;
    btnChoosePicView.setOnClickListener(null);
    btnChoosePicView = null;
    rlParentView.setOnClickListener(null);
    rlParentView = null;
  }
}
