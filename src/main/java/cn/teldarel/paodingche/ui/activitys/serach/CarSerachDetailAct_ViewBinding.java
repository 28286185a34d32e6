/*
 * Binds CarSerachDetailAct's list view. The two-argument constructor finds ry_search_result in the
 * given view and stores it as an EasyRecyclerView in rySearchPerson. The one-argument form
 * searches the activity's window decor view instead. unbind clears both the field and the stored
 * target.
 */
package cn.teldarel.paodingche.ui.activitys.serach;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.teldarel.carnum.R;

public class CarSerachDetailAct_ViewBinding implements Unbinder {
    private CarSerachDetailAct target;

    @UiThread
    public CarSerachDetailAct_ViewBinding(CarSerachDetailAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CarSerachDetailAct_ViewBinding(CarSerachDetailAct target, View source) {
        this.target = target;

        target.rySearchPerson = Utils.findRequiredViewAsType(source, R.id.ry_search_result, "field 'rySearchPerson'", EasyRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CarSerachDetailAct target = this.target;
        // A second unbind throws, because target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rySearchPerson = null;
    }
}
