/*
 * Sets SerachResultAct's rySearchResult to the EasyRecyclerView with id ry_search_result on bind
 * and clears it on unbind.
 */
package cn.teldarel.carnum.ui.activitys.serach;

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
    // Searches from the window's decor view, so the activity's layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SerachResultAct_ViewBinding(SerachResultAct target, View source) {
    this.target = target;

    // Throws if the view is missing or of another type.
    target.rySearchResult = Utils.findRequiredViewAsType(source, R.id.ry_search_result, "field 'rySearchResult'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SerachResultAct target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rySearchResult = null;
  }
}
