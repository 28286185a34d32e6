/*
 * Sets CarSerachDetailAct's rySearchPerson to the EasyRecyclerView with id ry_search_person and
 * sets it back to null on unbind.
 */
package cn.teldarel.carnum.ui.activitys.serach;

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
    // Searches the window's decor view, so the activity's content must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarSerachDetailAct_ViewBinding(CarSerachDetailAct target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType fails with an exception if the view is absent or of
    // another type.
    target.rySearchPerson = Utils.findRequiredViewAsType(source, R.id.ry_search_person, "field 'rySearchPerson'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarSerachDetailAct target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rySearchPerson = null;
  }
}
