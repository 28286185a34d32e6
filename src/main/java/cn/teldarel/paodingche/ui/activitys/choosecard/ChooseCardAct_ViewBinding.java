/*
 * Connects ChooseCardAct to its layout using ButterKnife. The constructor finds each view by id in
 * the source view and stores it in the activity's fields. It also attaches debounced click
 * listeners that forward to onViewClicked. unbind reverses all of this once: it nulls the fields,
 * detaches the listeners and drops its own references.
 */
package cn.teldarel.paodingche.ui.activitys.choosecard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.teldarel.paodingche.ui.widgt.spinner.MaterialSpinner;

import com.teldarel.carnum.R;

public class ChooseCardAct_ViewBinding implements Unbinder {
  private ChooseCardAct target;

  /**
   * These references are kept only so that unbind can remove the click listeners it added.
   */
  private View viewTvChooseCarPlace;
  private View viewTvChooseCarCity;
  private View viewBtnChoose;

  @UiThread
  public ChooseCardAct_ViewBinding(ChooseCardAct target) {
    // Uses the window's decor view as the source, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCardAct_ViewBinding(final ChooseCardAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or has the wrong type, and the quoted
    // description appears in that error message.
    target.sp_card1 = Utils.findRequiredViewAsType(source, R.id.sp_card2, "field 'sp_card1'", MaterialSpinner.class);
    target.sp_card2 = Utils.findRequiredViewAsType(source, R.id.sp_card3, "field 'sp_card2'", MaterialSpinner.class);
    target.sp_card3 = Utils.findRequiredViewAsType(source, R.id.sp_card4, "field 'sp_card3'", MaterialSpinner.class);
    target.sp_card4 = Utils.findRequiredViewAsType(source, R.id.sp_card5, "field 'sp_card4'", MaterialSpinner.class);
    target.sp_card5 = Utils.findRequiredViewAsType(source, R.id.sp_user_img, "field 'sp_card5'", MaterialSpinner.class);
    // This one view both fills the activity's field and receives a click listener, so it is stored
    // twice.
    view = Utils.findRequiredView(source, R.id.tv_choose_carshape, "field 'tvChooseCarPlace' and method 'onViewClicked'");
    target.tvChooseCarPlace = Utils.castView(view, R.id.tv_choose_carshape, "field 'tvChooseCarPlace'", TextView.class);
    viewTvChooseCarPlace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_car_place, "field 'tvChooseCarCity' and method 'onViewClicked'");
    target.tvChooseCarCity = Utils.castView(view, R.id.tv_choose_car_place, "field 'tvChooseCarCity'", TextView.class);
    viewTvChooseCarCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_choose gets no field in the activity, only a listener.
    view = Utils.findRequiredView(source, R.id.btn_choose, "method 'onViewClicked'");
    viewBtnChoose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCardAct target = this.target;
    // Clearing target first makes a second unbind call throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sp_card1 = null;
    target.sp_card2 = null;
    target.sp_card3 = null;
    target.sp_card4 = null;
    target.sp_card5 = null;
    target.tvChooseCarPlace = null;
    target.tvChooseCarCity = null;

    // Removing the listeners ensures the views no longer hold closures that reference the released
    // activity.
    viewTvChooseCarPlace.setOnClickListener(null);
    viewTvChooseCarPlace = null;
    viewTvChooseCarCity.setOnClickListener(null);
    viewTvChooseCarCity = null;
    viewBtnChoose.setOnClickListener(null);
    viewBtnChoose = null;
  }
}
