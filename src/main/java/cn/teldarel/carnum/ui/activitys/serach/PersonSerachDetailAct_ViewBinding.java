/*
 * Connects PersonSerachDetailAct's rySearchPerson field to the EasyRecyclerView with id
 * ry_search_person, and clears it on unbind.
 */
package cn.teldarel.carnum.ui.activitys.serach;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.teldarel.carnum.R;

public class PersonSerachDetailAct_ViewBinding implements Unbinder {
  private PersonSerachDetailAct target;

  @UiThread
  public PersonSerachDetailAct_ViewBinding(PersonSerachDetailAct target) {
    // Uses the window's decor view as the root of the lookup, so the activity's content view must
    // be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonSerachDetailAct_ViewBinding(PersonSerachDetailAct target, View source) {
    this.target = target;

    // Fails with an exception when ry_search_person is missing or is not an EasyRecyclerView.
    target.rySearchPerson = Utils.findRequiredViewAsType(source, R.id.ry_search_person, "field 'rySearchPerson'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonSerachDetailAct target = this.target;
    // Throws if unbind runs a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rySearchPerson = null;
  }
}
