/*
 * Wires two required rows of an AdminManageAct layout to its onClick handler and detaches them
 * again in unbind. The constructor looks up each view by id from the given root, keeps it in a
 * private field and attaches a debounced listener. unbind detaches both listeners and may run only
 * once.
 */
package com.teldarel.paodingche.ui.activity.manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldarel.paodingche.R;

public class AdminManageAct_ViewBinding implements Unbinder {
  private AdminManageAct target;

  private View rlGiveMedalView;
  private View rlRoleManageView;

  @UiThread
  public AdminManageAct_ViewBinding(AdminManageAct target) {
    // Activities bind against their window's decor view, so every view in the content layout can
    // be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdminManageAct_ViewBinding(final AdminManageAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_give_medal, "method 'onClick'");
    rlGiveMedalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_role_manage, "method 'onClick'");
    rlRoleManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdminManageAct target = this.target;
    // A second unbind fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    rlGiveMedalView.setOnClickListener(null);
    rlGiveMedalView = null;
    rlRoleManageView.setOnClickListener(null);
    rlRoleManageView = null;
  }
}
