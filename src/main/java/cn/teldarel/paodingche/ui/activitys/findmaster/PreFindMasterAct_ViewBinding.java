/*
 * Binds PreFindMasterAct's annotated fields to views in a given hierarchy and sends clicks on four
 * views to its onClick; unbind undoes both. Each listener is a DebouncingOnClickListener that
 * forwards the clicked view, so onClick chooses by the view's id. The clickable views are also
 * kept in this object's own fields, so unbind can detach their listeners after clearing the
 * activity's references.
 */
package cn.teldarel.paodingche.ui.activitys.findmaster;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldarel.carnum.R;
import com.teldarel.paodingche.ui.widgt.PDCTextView;

public class PreFindMasterAct_ViewBinding implements Unbinder {
  private PreFindMasterAct target;

  private View tvChooseCarshapeView;
  private View tvChooseCarPlaceView;
  private View tvSumCountView;
  private View llContainerView;

  @UiThread
  public PreFindMasterAct_ViewBinding(PreFindMasterAct target) {
    // Searches the whole window, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreFindMasterAct_ViewBinding(final PreFindMasterAct target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has another type, and the quoted
    // text names the field in that error.
    target.toolbarTab = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTab'", TabLayout.class);
    target.mainVpContainer = Utils.findRequiredViewAsType(source, R.id.margin, "field 'mainVpContainer'", ViewPager.class);
    // One lookup serves both the field and the click listener, which is why the message names
    // both.
    view = Utils.findRequiredView(source, R.id.tv_choose_carshape, "field 'tvChooseCarPlace' and method 'onClick'");
    target.tvChooseCarPlace = Utils.castView(view, R.id.tv_choose_carshape, "field 'tvChooseCarPlace'", TextView.class);
    tvChooseCarshapeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_car_place, "field 'tvChooseCarCity' and method 'onClick'");
    target.tvChooseCarCity = Utils.castView(view, R.id.tv_choose_car_place, "field 'tvChooseCarCity'", TextView.class);
    tvChooseCarPlaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etCarLastNumber = Utils.findRequiredViewAsType(source, R.id.et_car_last_number, "field 'etCarLastNumber'", EditText.class);
    target.tvChooseCarshape = Utils.findRequiredViewAsType(source, R.id.tv_choose_number_str, "field 'tvChooseCarshape'", TextView.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.top, "field 'toolbar_title'", PDCTextView.class);
    // Needed only for clicks, so it is stored here and not on the activity.
    view = Utils.findRequiredView(source, R.id.tv_sum_count, "method 'onClick'");
    tvSumCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_container, "method 'onClick'");
    llContainerView = view;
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
    PreFindMasterAct target = this.target;
    // A second call throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTab = null;
    target.mainVpContainer = null;
    target.tvChooseCarPlace = null;
    target.tvChooseCarCity = null;
    target.etCarLastNumber = null;
    target.tvChooseCarshape = null;
    target.toolbar_title = null;

    tvChooseCarshapeView.setOnClickListener(null);
    tvChooseCarshapeView = null;
    tvChooseCarPlaceView.setOnClickListener(null);
    tvChooseCarPlaceView = null;
    tvSumCountView.setOnClickListener(null);
    tvSumCountView = null;
    llContainerView.setOnClickListener(null);
    llContainerView = null;
  }
}
