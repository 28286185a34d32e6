/*
 * Binds and releases the list field of TradeSelfListAct. Construction looks up the view with id
 * ry_user_center under the given root, which defaults to the window's decor view, and unbind sets
 * the field back to null.
 */
package cn.teldarel.paodingche.ui.activitys.trade.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.teldarel.carnum.R;

public class TradeSelfListAct_ViewBinding implements Unbinder {
    private TradeSelfListAct target;

    @UiThread
    public TradeSelfListAct_ViewBinding(TradeSelfListAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TradeSelfListAct_ViewBinding(TradeSelfListAct target, View source) {
        this.target = target;

        // Throws, naming the field, if the view is missing or is not an EasyRecyclerView.
        target.ryTradeSelfList = Utils.findRequiredViewAsType(source, R.id.ry_user_center, "field 'ryTradeSelfList'", EasyRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TradeSelfListAct target = this.target;
        // A second unbind throws, since the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ryTradeSelfList = null;
    }
}
