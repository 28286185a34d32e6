/*
 * Binds `FlowPackageAct`'s views with Butter Knife. The constructor looks up three views under
 * `source`, assigns them to the activity's fields, and sends button clicks to `target.onClick`.
 * `unbind` reverses this and may be called only once.
 */
package cn.teldarel.findcarowner.ui.activitys.trade.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldarel.carnum.R;
import com.teldarel.findcarowner.ui.widgt.FancyButton;

public class FlowPackageAct_ViewBinding implements Unbinder {
  private FlowPackageAct target;

  private View btnBuyFlowView;

  @UiThread
  public FlowPackageAct_ViewBinding(FlowPackageAct target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlowPackageAct_ViewBinding(FlowPackageAct target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or has another type; the quoted text names the field in that
    // error.
    target.tvFlowDate = Utils.findRequiredViewAsType(source, R.id.tv_flow_date, "field 'tvFlowDate'", TextView.class);
    target.ryFlowList = Utils.findRequiredViewAsType(source, R.id.ry_flow_list, "field 'ryFlowList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_buy_flow, "field 'btnBuyFlow' and method 'onClick'");
    target.btnBuyFlow = Utils.castView(view, R.id.btn_buy_flow, "field 'btnBuyFlow'", FancyButton.class);
    // Kept so `unbind` can detach the listener after `target` is cleared.
    btnBuyFlowView = view;
    // The debouncing listener suppresses rapid repeated clicks before calling `onClick`.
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
    // `target` is cleared first, so a second call is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFlowDate = null;
    target.ryFlowList = null;
    target.btnBuyFlow = null;

    // Removes the listener so the button no longer holds a reference to the activity.
    btnBuyFlowView.setOnClickListener(null);
    btnBuyFlowView = null;
  }
}
