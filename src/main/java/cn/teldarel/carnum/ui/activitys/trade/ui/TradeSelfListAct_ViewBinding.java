/*
 * Looks up the list view of TradeSelfListAct in a view tree, assigns it to the activity's field,
 * and clears that field again on unbind.
 */
package cn.teldarel.carnum.ui.activitys.trade.ui;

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
    // Without an explicit source, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradeSelfListAct_ViewBinding(TradeSelfListAct target, View source) {
    this.target = target;

    target.ryTradeSelfList = Utils.findRequiredViewAsType(source, R.id.ry_trade_self_list, "field 'ryTradeSelfList'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeSelfListAct target = this.target;
    // unbind works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryTradeSelfList = null;
  }
}
