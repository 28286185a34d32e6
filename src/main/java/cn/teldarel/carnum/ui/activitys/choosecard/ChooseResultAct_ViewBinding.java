/*
 * Butter Knife binding that finds the required EasyRecyclerView, searching the decor view when
 * built with one argument, and assigns it to ChooseResultAct's ryChooseResult. unbind nulls that
 * field and throws IllegalStateException if the bindings were already cleared.
 */
package cn.teldarel.carnum.ui.activitys.choosecard;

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
