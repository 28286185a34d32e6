/*
 * Binds ChooseResultAct's list view through ButterKnife. The constructor finds ry_dig_master in
 * the source view and stores it in ryChooseResult. unbind clears that field and may run only once.
 */
package cn.teldarel.paodingche.ui.activitys.choosecard;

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
    // The one-argument form searches the window's decor view, so the content view must be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseResultAct_ViewBinding(ChooseResultAct target, View source) {
    this.target = target;

    target.ryChooseResult = Utils.findRequiredViewAsType(source, R.id.ry_dig_master, "field 'ryChooseResult'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseResultAct target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryChooseResult = null;
  }
}
