/*
 * Binds ryTradeSelfList in a TradeSelfListAct to the view with id ry_trade_self_list, and clears
 * it again on unbind.
 */
package cn.teldarel.findcarowner.ui.activitys.trade.ui;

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
    // Without an explicit root view, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradeSelfListAct_ViewBinding(TradeSelfListAct target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from source or the view is not an
    // EasyRecyclerView.
    target.ryTradeSelfList = Utils.findRequiredViewAsType(source, R.id.ry_trade_self_list, "field 'ryTradeSelfList'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeSelfListAct target = this.target;
    // target is nulled after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryTradeSelfList = null;
  }
}
