/*
 * Generated ButterKnife binder that connects FlowPackageAct's three view fields to views under a
 * given root and sends buy-button clicks to its onClick. The constructor fills the fields, and
 * unbind sets them back to null and removes the click listener.
 */
package cn.teldarel.paodingche.ui.activitys.trade.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldarel.carnum.R;
import com.teldarel.paodingche.ui.widgt.FancyButton;

public class FlowPackageAct_ViewBinding implements Unbinder {
  private FlowPackageAct target;

  private View btnBuyFlowView;

  @UiThread
  public FlowPackageAct_ViewBinding(FlowPackageAct target) {
    // With no explicit root, the activity's decor view is searched, which holds its whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlowPackageAct_ViewBinding(final FlowPackageAct target, View source) {
    this.target = target;

    View view;
    target.tvFlowDate = Utils.findRequiredViewAsType(source, R.id.tv_flow_days, "field 'tvFlowDate'", TextView.class);
    target.ryFlowList = Utils.findRequiredViewAsType(source, R.id.ry_home_traffic_police, "field 'ryFlowList'", RecyclerView.class);
    // The button view is kept so unbind can remove its listener. A missing view throws, and this
    // text names the field in the error.
    view = Utils.findRequiredView(source, R.id.btn_buy_flow, "field 'btnBuyFlow' and method 'onClick'");
    target.btnBuyFlow = Utils.castView(view, R.id.btn_buy_flow, "field 'btnBuyFlow'", FancyButton.class);
    btnBuyFlowView = view;
    // DebouncingOnClickListener ignores taps that arrive right after one it has handled, so a
    // quick double tap reaches onClick once.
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
    FlowPackageAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a later unbind call fails at the check above.
    this.target = null;

    target.tvFlowDate = null;
    target.ryFlowList = null;
    target.btnBuyFlow = null;

    btnBuyFlowView.setOnClickListener(null);
    btnBuyFlowView = null;
  }
}
