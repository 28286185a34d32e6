/*
 * Butter Knife binding that finds ChooseCardAct's annotated views in a root view, assigns them to
 * the activity's package-private fields, and sends clicks on the place text, city text and choose
 * button to onViewClicked through DebouncingOnClickListener. The three clickable views are kept so
 * unbind can detach their listeners, which capture the activity.
 */
package cn.teldarel.carnum.ui.activitys.choosecard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.teldarel.carnum.ui.widgt.spinner.MaterialSpinner;

import com.teldarel.carnum.R;

public class ChooseCardAct_ViewBinding implements Unbinder {
  private ChooseCardAct target;

  /**
   * btn_choose has no field in the target, so this reference is the only way unbind can reach its
   * listener.
   */
  private View viewTvChooseCarPlace;
  private View viewTvChooseCarCity;
  private View viewBtnChoose;

  @UiThread
  public ChooseCardAct_ViewBinding(ChooseCardAct target) {
    // Searches the decor view, so the activity's content must already be set; a required view
    // missing from it makes the lookup fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCardAct_ViewBinding(final ChooseCardAct target, View source) {
    this.target = target;

    View view;
    target.sp_card1 = Utils.findRequiredViewAsType(source, R.id.sp_card1, "field 'sp_card1'", MaterialSpinner.class);
    target.sp_card2 = Utils.findRequiredViewAsType(source, R.id.sp_card2, "field 'sp_card2'", MaterialSpinner.class);
    target.sp_card3 = Utils.findRequiredViewAsType(source, R.id.sp_card3, "field 'sp_card3'", MaterialSpinner.class);
    target.sp_card4 = Utils.findRequiredViewAsType(source, R.id.sp_card4, "field 'sp_card4'", MaterialSpinner.class);
    target.sp_card5 = Utils.findRequiredViewAsType(source, R.id.sp_card5, "field 'sp_card5'", MaterialSpinner.class);
    // The same view serves as the bound field and the click source; the description string names
    // both in the failure message.
    view = Utils.findRequiredView(source, R.id.tv_choose_car_place, "field 'tvChooseCarPlace' and method 'onViewClicked'");
    target.tvChooseCarPlace = Utils.castView(view, R.id.tv_choose_car_place, "field 'tvChooseCarPlace'", TextView.class);
    viewTvChooseCarPlace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_car_city, "field 'tvChooseCarCity' and method 'onViewClicked'");
    target.tvChooseCarCity = Utils.castView(view, R.id.tv_choose_car_city, "field 'tvChooseCarCity'", TextView.class);
    viewTvChooseCarCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    // Clearing target first makes a second unbind throw instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sp_card1 = null;
    target.sp_card2 = null;
    target.sp_card3 = null;
    target.sp_card4 = null;
    target.sp_card5 = null;
    target.tvChooseCarPlace = null;
    target.tvChooseCarCity = null;

    // Removing the listeners drops their reference to the activity.
    viewTvChooseCarPlace.setOnClickListener(null);
    viewTvChooseCarPlace = null;
    viewTvChooseCarCity.setOnClickListener(null);
    viewTvChooseCarCity = null;
    viewBtnChoose.setOnClickListener(null);
    viewBtnChoose = null;
  }
}
