/*
 * Connects ImproveCreditAct's two clickable rows to its onViewClicked handler through
 * ButterKnife's helpers, and undoes this in unbind. The handler receives the clicked view, so it
 * must tell the rows apart by id.
 */
package cn.teldarel.paodingche.ui.activitys.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldarel.carnum.R;

public class ImproveCreditAct_ViewBinding implements Unbinder {
  private ImproveCreditAct target;

  private View rlRoleManageView;
  private View rlToSearchView;

  @UiThread
  public ImproveCreditAct_ViewBinding(ImproveCreditAct target) {
    // Without an explicit root, views are looked up in the activity's decor view, so this must run
    // after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImproveCreditAct_ViewBinding(final ImproveCreditAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no such id; the quoted text names the binding in
    // that error.
    view = Utils.findRequiredView(source, R.id.rl_role_manage, "method 'onViewClicked'");
    rlRoleManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_to_search, "method 'onViewClicked'");
    rlToSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImproveCreditAct target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    rlRoleManageView.setOnClickListener(null);
    rlRoleManageView = null;
    rlToSearchView.setOnClickListener(null);
    rlToSearchView = null;
  }
}
