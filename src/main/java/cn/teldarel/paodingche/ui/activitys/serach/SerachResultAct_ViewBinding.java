/*
 * Binds SerachResultAct's list view. The two-argument constructor finds ry_system_msg in the given
 * view and stores it as an EasyRecyclerView in rySearchResult. The one-argument form searches the
 * activity's window decor view instead. unbind clears both the field and the stored target.
 */
package cn.teldarel.paodingche.ui.activitys.serach;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.teldarel.carnum.R;

public class SerachResultAct_ViewBinding implements Unbinder {
    private SerachResultAct target;

    @UiThread
    public SerachResultAct_ViewBinding(SerachResultAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SerachResultAct_ViewBinding(SerachResultAct target, View source) {
        this.target = target;

        target.rySearchResult = Utils.findRequiredViewAsType(source, R.id.ry_system_msg, "field 'rySearchResult'", EasyRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SerachResultAct target = this.target;
        // A second unbind throws, because target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rySearchResult = null;
    }
}
