/*
 * Finds R.id.ry_search_person as an EasyRecyclerView and stores it in CarSerachDetailAct's
 * rySearchPerson field, searching the window's decor view when no source view is given. unbind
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

public class CarSerachDetailAct_ViewBinding implements Unbinder {
  private CarSerachDetailAct target;

  @UiThread
  public CarSerachDetailAct_ViewBinding(CarSerachDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarSerachDetailAct_ViewBinding(CarSerachDetailAct target, View source) {
    this.target = target;

    target.rySearchPerson = Utils.findRequiredViewAsType(source, R.id.ry_search_person, "field 'rySearchPerson'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarSerachDetailAct target = this.target;
    // The first unbind cleared target, so a second one fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rySearchPerson = null;
  }
}
