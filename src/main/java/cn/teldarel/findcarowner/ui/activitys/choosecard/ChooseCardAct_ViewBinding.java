/*
 * Connects ChooseCardAct's annotated fields and click handler to views in its layout, and undoes
 * that on unbind. The constructor looks up each required view by id and stores the spinners and
 * labels on the activity. It routes clicks from the place label, the city label and the choose
 * button into onViewClicked through debouncing listeners. The three clickable views are kept here
 * so that unbind can detach their listeners after clearing the activity's fields.
 */
package cn.teldarel.findcarowner.ui.activitys.choosecard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.teldarel.findcarowner.ui.widgt.spinner.MaterialSpinner;

import com.teldarel.carnum.R;

public class ChooseCardAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private ChooseCardAct target;

  private View tvChooseCarPlaceView;
  private View tvChooseCarCityView;
  /**
   * The button has no field on the activity, so this is its only reference, kept so unbind can
   * remove its listener.
   */
  private View btnChooseView;

  @UiThread
  public ChooseCardAct_ViewBinding(ChooseCardAct target) {
    // With no explicit root, views are searched from the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCardAct_ViewBinding(final ChooseCardAct target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description if the id is missing or the view has another
    // type, so the layout and the fields must stay in step.
    target.sp_card1 = Utils.findRequiredViewAsType(source, R.id.sp_card1, "field 'sp_card1'", MaterialSpinner.class);
    target.sp_card2 = Utils.findRequiredViewAsType(source, R.id.sp_card2, "field 'sp_card2'", MaterialSpinner.class);
    target.sp_card3 = Utils.findRequiredViewAsType(source, R.id.sp_card3, "field 'sp_card3'", MaterialSpinner.class);
    target.sp_card4 = Utils.findRequiredViewAsType(source, R.id.sp_card4, "field 'sp_card4'", MaterialSpinner.class);
    target.sp_card5 = Utils.findRequiredViewAsType(source, R.id.sp_card5, "field 'sp_card5'", MaterialSpinner.class);
    // One view serves both as the tvChooseCarPlace field and as a click source, which is why the
    // description names both.
    view = Utils.findRequiredView(source, R.id.tv_choose_car_place, "field 'tvChooseCarPlace' and method 'onViewClicked'");
    target.tvChooseCarPlace = Utils.castView(view, R.id.tv_choose_car_place, "field 'tvChooseCarPlace'", TextView.class);
    tvChooseCarPlaceView = view;
    // DebouncingOnClickListener collapses rapid repeat taps, so a quick double tap does not run
    // onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_car_city, "field 'tvChooseCarCity' and method 'onViewClicked'");
    target.tvChooseCarCity = Utils.castView(view, R.id.tv_choose_car_city, "field 'tvChooseCarCity'", TextView.class);
    tvChooseCarCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_choose, "method 'onViewClicked'");
    btnChooseView = view;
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
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sp_card1 = null;
    target.sp_card2 = null;
    target.sp_card3 = null;
    target.sp_card4 = null;
    target.sp_card5 = null;
    target.tvChooseCarPlace = null;
    target.tvChooseCarCity = null;

    // Removing the listeners drops the anonymous listeners that hold the activity, after the
    // fields themselves were cleared.
    tvChooseCarPlaceView.setOnClickListener(null);
    tvChooseCarPlaceView = null;
    tvChooseCarCityView.setOnClickListener(null);
    tvChooseCarCityView = null;
    btnChooseView.setOnClickListener(null);
    btnChooseView = null;
  }
}
