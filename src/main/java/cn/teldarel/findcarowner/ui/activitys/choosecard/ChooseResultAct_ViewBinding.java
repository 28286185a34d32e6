/*
 * Binds ChooseResultAct's ryChooseResult field to the ry_choose_result view and clears it on
 * unbind. The one-argument constructor searches from the activity window's decor view, and a
 * second unbind throws.
 */
package cn.teldarel.findcarowner.ui.activitys.choosecard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.teldarel.carnum.R;

public class ChooseResultAct_ViewBinding implements Unbinder {
  private ChooseResultAct target;

  @UiThread
  public ChooseResultAct_ViewBinding(ChooseResultAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseResultAct_ViewBinding(ChooseResultAct target, View source) {
    this.target = target;

    // Fails with the quoted field name if the layout lacks this id or the view is not an
    // EasyRecyclerView.
    target.ryChooseResult = Utils.findRequiredViewAsType(source, R.id.ry_choose_result, "field 'ryChooseResult'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseResultAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryChooseResult = null;
  }
}
