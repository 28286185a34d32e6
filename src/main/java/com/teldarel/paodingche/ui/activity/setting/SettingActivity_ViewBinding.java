/*
 * Binds a SettingActivity's layout: the root, four switches and a version label go into fields,
 * and three click targets get debounced listeners that all forward to the activity's onClick. The
 * constructor fills everything from the given root view. unbind nulls the fields, detaches the
 * listeners and may be called only once.
 */
package com.teldarel.paodingche.ui.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldarel.paodingche.R;
import com.teldarel.paodingche.ui.widgt.PDCSwitch;
import com.teldarel.paodingche.ui.widgt.PDCTextView;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * These are kept only so unbind can detach the listeners; the check-version and exit-login views
   * have no field on the activity through which to reach them.
   */
  private View tvAboutRunningView;
  private View tvCheckVersionView;
  private View tvExitLoginView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    // Each lookup throws if the id is missing or the view is not of the named type, quoting the
    // description string in the message.
    target.noticeSwitch = Utils.findRequiredViewAsType(source, R.id.notice_switch, "field 'noticeSwitch'", PDCSwitch.class);
    target.voiceSwitch = Utils.findRequiredViewAsType(source, R.id.voice_switch, "field 'voiceSwitch'", PDCSwitch.class);
    target.shakeSwitch = Utils.findRequiredViewAsType(source, R.id.shake_switch, "field 'shakeSwitch'", PDCSwitch.class);
    target.playSwitch = Utils.findRequiredViewAsType(source, R.id.play_switch, "field 'playSwitch'", PDCSwitch.class);
    // The about row is both a field and a click target, so it is found once and then cast to
    // PDCTextView.
    view = Utils.findRequiredView(source, R.id.tv_about_running, "field 'tvAboutRunning' and method 'onClick'");
    target.tvAboutRunning = Utils.castView(view, R.id.tv_about_running, "field 'tvAboutRunning'", PDCTextView.class);
    tvAboutRunningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so one handler can serve all three rows.
        target.onClick(p0);
      }
    });
    target.tvCurrentVersion = Utils.findRequiredViewAsType(source, R.id.tv_current_version, "field 'tvCurrentVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_check_version, "method 'onClick'");
    tvCheckVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit_login, "method 'onClick'");
    tvExitLoginView = view;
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
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind hits the check above.
    this.target = null;

    target.root = null;
    target.noticeSwitch = null;
    target.voiceSwitch = null;
    target.shakeSwitch = null;
    target.playSwitch = null;
    target.tvAboutRunning = null;
    target.tvCurrentVersion = null;

    // The listeners capture the activity, so detaching them drops the views' references to it.
    tvAboutRunningView.setOnClickListener(null);
    tvAboutRunningView = null;
    tvCheckVersionView.setOnClickListener(null);
    tvCheckVersionView = null;
    tvExitLoginView.setOnClickListener(null);
    tvExitLoginView = null;
  }
}
