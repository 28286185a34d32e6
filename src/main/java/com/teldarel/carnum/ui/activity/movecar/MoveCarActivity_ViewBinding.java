/*
 * Binds MoveCarActivity's views and clicks: the constructor finds each required view under the
 * source view and assigns it to the activity's field. For the six clickable views it also installs
 * a debouncing listener that forwards to target.onClick, and it keeps each of those views in a
 * field. unbind reverses all of this by nulling the activity's fields and detaching the listeners.
 * Because it clears target, it may run only once per instance.
 */
package com.teldarel.carnum.ui.activity.movecar;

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

import com.teldarel.carnum.R;

public class MoveCarActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and used as the guard against a second unbind.
   */
  private MoveCarActivity target;

  /**
   * Keep the six clickable views so unbind can remove their listeners after the activity's own
   * fields are nulled.
   */
  private View view2131297050;
  private View view2131297049;
  private View view2131296353;
  private View view2131296562;
  private View view2131296342;
  private View view2131296851;

  @UiThread
  public MoveCarActivity_ViewBinding(MoveCarActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoveCarActivity_ViewBinding(final MoveCarActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout; the description string names
    // the field and method for that failure message.
    view = Utils.findRequiredView(source, R.id.tv_choose_car_place, "field 'tvChooseCarPlace' and method 'onClick'");
    target.tvChooseCarPlace = Utils.castView(view, R.id.tv_choose_car_place, "field 'tvChooseCarPlace'", TextView.class);
    view2131297050 = view;
    // Repeated clicks in quick succession are filtered before reaching onClick, which chooses the
    // action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_car_city, "field 'tvChooseCarCity' and method 'onClick'");
    target.tvChooseCarCity = Utils.castView(view, R.id.tv_choose_car_city, "field 'tvChooseCarCity'", TextView.class);
    view2131297049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are looked up and cast in one step and are not kept in a field
    // of their own.
    target.etCarLastNumber = Utils.findRequiredViewAsType(source, R.id.et_car_last_number, "field 'etCarLastNumber'", EditText.class);
    target.etMoveCarExtra = Utils.findRequiredViewAsType(source, R.id.et_move_car_extra, "field 'etMoveCarExtra'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_select, "field 'btnSelect' and method 'onClick'");
    target.btnSelect = Utils.castView(view, R.id.btn_select, "field 'btnSelect'", ImageView.class);
    view2131296353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivMoveCarPic = Utils.findRequiredViewAsType(source, R.id.iv_move_car_pic, "field 'ivMoveCarPic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_movecar_pic, "field 'ivDeleteMovecarPic' and method 'onClick'");
    target.ivDeleteMovecarPic = Utils.castView(view, R.id.iv_delete_movecar_pic, "field 'ivDeleteMovecarPic'", ImageView.class);
    view2131296562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_choose_pic, "field 'btnChoosePic' and method 'onClick'");
    target.btnChoosePic = Utils.castView(view, R.id.btn_choose_pic, "field 'btnChoosePic'", ImageView.class);
    view2131296342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMoveCarRanking = Utils.findRequiredViewAsType(source, R.id.tv_move_car_ranking, "field 'tvMoveCarRanking'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_parent, "field 'rl_parent' and method 'onClick'");
    target.rl_parent = Utils.castView(view, R.id.rl_parent, "field 'rl_parent'", RelativeLayout.class);
    view2131296851 = view;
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
    // A second call fails here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Detaching the listeners drops the views' references to the listeners, which hold the
    // activity, and each stored view reference is then cleared.
    view2131297050.setOnClickListener(null);
    view2131297050 = null;
    view2131297049.setOnClickListener(null);
    view2131297049 = null;
    view2131296353.setOnClickListener(null);
    view2131296353 = null;
    view2131296562.setOnClickListener(null);
    view2131296562 = null;
    view2131296342.setOnClickListener(null);
    view2131296342 = null;
    view2131296851.setOnClickListener(null);
    view2131296851 = null;
  }
}
