/*
 * Binds the package screen's date text, package grid and buy button, and forwards debounced button
 * taps to FlowPackageAct.onClick.
 */
package cn.teldarel.carnum.ui.activitys.trade.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldarel.carnum.R;
import com.teldarel.carnum.ui.widgt.FancyButton;

public class FlowPackageAct_ViewBinding implements Unbinder {
    private FlowPackageAct target;

    private View btnBuyFlowView;

    @UiThread
    public FlowPackageAct_ViewBinding(FlowPackageAct target) {
        // Uses the window's decor view as the root for the view lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FlowPackageAct_ViewBinding(FlowPackageAct target, View source) {
        this.target = target;

        target.tvFlowDate = Utils.findRequiredViewAsType(source, R.id.tv_flow_date, "field 'tvFlowDate'", TextView.class);
        target.ryFlowList = Utils.findRequiredViewAsType(source, R.id.ry_flow_list, "field 'ryFlowList'", RecyclerView.class);
        View view;
        // A single lookup serves both the field and the click handler; a missing view throws with
        // this description.
        view = Utils.findRequiredView(source, R.id.btn_buy_flow, "field 'btnBuyFlow' and method 'onClick'");
        target.btnBuyFlow = Utils.castView(view, R.id.btn_buy_flow, "field 'btnBuyFlow'", FancyButton.class);
        btnBuyFlowView = view;
        // Debouncing drops repeated rapid taps, so onClick does not open several payment dialogs
        // at once.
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
        // A second unbind call throws instead of clearing the views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvFlowDate = null;
        target.ryFlowList = null;
        target.btnBuyFlow = null;

        // Removing the listener stops a late tap from calling onClick on a released activity.
        btnBuyFlowView.setOnClickListener(null);
        btnBuyFlowView = null;
    }
}
