/*
 * Sets RepairAct's ryRepairMain to the EasyRecyclerView with id ry_repair_main and clears that
 * field again on unbind.
 */
package cn.teldarel.carnum.ui.activitys.reapir;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.teldarel.carnum.R;

public class RepairAct_ViewBinding implements Unbinder {
  private RepairAct target;

  @UiThread
  public RepairAct_ViewBinding(RepairAct target) {
    // Looks the view up under the window's decor view, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairAct_ViewBinding(RepairAct target, View source) {
    this.target = target;

    target.ryRepairMain = Utils.findRequiredViewAsType(source, R.id.ry_repair_main, "field 'ryRepairMain'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairAct target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryRepairMain = null;
  }
}
