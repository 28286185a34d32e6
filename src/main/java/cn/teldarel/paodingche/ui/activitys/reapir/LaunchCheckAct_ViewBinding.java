/*
 * Binds LaunchCheckAct's toolbar, tab strip, pager, fee label and reason input into its fields,
 * and routes clicks on three views to onViewClicked. unbind nulls those fields and removes the
 * listeners, after which the activity must not use them. Each lookup throws if its id is missing
 * from the layout or the view has the wrong type, so layout and bindings must change together.
 */
package cn.teldarel.paodingche.ui.activitys.reapir;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldarel.carnum.R;
import com.teldarel.paodingche.ui.widgt.PDCTextView;

public class LaunchCheckAct_ViewBinding implements Unbinder {
  private LaunchCheckAct target;

  private View btnFindSubmitView;
  private View rlAdminCorView;
  private View tvResultContentView;

  @UiThread
  public LaunchCheckAct_ViewBinding(LaunchCheckAct target) {
    // With no root given, lookups search the window's decor view, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaunchCheckAct_ViewBinding(final LaunchCheckAct target, View source) {
    this.target = target;

    View view;
    // Field names and view ids do not match one to one; for example, the view with id
    // toolbar_title fills tabLayout. Change the layout by id.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_tab, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tabLayout'", TabLayout.class);
    target.vpCheckModel = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'vpCheckModel'", ViewPager.class);
    target.tvFindTotalFee = Utils.findRequiredViewAsType(source, R.id.tv_flow_date, "field 'tvFindTotalFee'", PDCTextView.class);
    target.et_check_reason = Utils.findRequiredViewAsType(source, R.id.et_check_reason, "field 'et_check_reason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_find_submit, "method 'onViewClicked'");
    btnFindSubmitView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until a runnable it
    // posts re-enables them, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All three clickable views share onViewClicked, which receives the clicked view and must
    // branch on its id.
    view = Utils.findRequiredView(source, R.id.rl_admin_cor, "method 'onViewClicked'");
    rlAdminCorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_result_content, "method 'onViewClicked'");
    tvResultContentView = view;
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
    LaunchCheckAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabLayout = null;
    target.vpCheckModel = null;
    target.tvFindTotalFee = null;
    target.et_check_reason = null;

    // Only the views that have listeners are kept in fields here, so that their listeners can be
    // removed.
    btnFindSubmitView.setOnClickListener(null);
    btnFindSubmitView = null;
    rlAdminCorView.setOnClickListener(null);
    rlAdminCorView = null;
    tvResultContentView.setOnClickListener(null);
    tvResultContentView = null;
  }
}
