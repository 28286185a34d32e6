/*
 * Looks up the R.id.ry_repair_main view as an EasyRecyclerView and assigns it to RepairAct's
 * ryRepairMain field; unbind nulls that field and drops the activity.
 */
package cn.teldarel.findcarowner.ui.activitys.reapir;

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
    // With no source view given, the activity window's decor view is searched.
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
    // Unbinding twice throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryRepairMain = null;
  }
}
