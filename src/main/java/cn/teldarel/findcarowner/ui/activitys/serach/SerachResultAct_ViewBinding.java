/*
 * Finds R.id.ry_search_result as an EasyRecyclerView and stores it in SerachResultAct's
 * rySearchResult field, searching the window's decor view when no source view is given. unbind
 * nulls the field and throws if called again.
 */
package cn.teldarel.findcarowner.ui.activitys.serach;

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

    target.rySearchResult = Utils.findRequiredViewAsType(source, R.id.ry_search_result, "field 'rySearchResult'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SerachResultAct target = this.target;
    // The first unbind cleared target, so a second one fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rySearchResult = null;
  }
}
