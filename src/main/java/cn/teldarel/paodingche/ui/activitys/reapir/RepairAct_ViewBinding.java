/*
 * Binds RepairAct's list view. The two-argument constructor finds ry_search_person in the given
 * view and stores it as an EasyRecyclerView in ryRepairMain. The one-argument form searches the
 * activity's window decor view instead. unbind clears both the field and the stored target.
 */
package cn.teldarel.paodingche.ui.activitys.reapir;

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
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RepairAct_ViewBinding(RepairAct target, View source) {
        this.target = target;

        target.ryRepairMain = Utils.findRequiredViewAsType(source, R.id.ry_search_person, "field 'ryRepairMain'", EasyRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RepairAct target = this.target;
        // A second unbind throws, because target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ryRepairMain = null;
    }
}
