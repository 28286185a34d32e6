/*
 * Binds a LoginFragment to its layout. It fills the account and password ClearEditText fields and
 * the password-visibility checkbox. It sends clicks from the login button, two sign-in icons, the
 * quick-register link and the forgot-password link to the fragment's onClick. None of those five
 * click targets is stored on the fragment, so onClick must branch on view id. unbind clears
 * everything and throws on a second call.
 */
package com.teldarel.paodingche.ui.fragments.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.teldarel.paodingche.ui.widgt.ClearEditText;
import com.teldarel.paodingche.R;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; while null, the binding is spent.
   */
  private LoginFragment target;

  /**
   * These five views are referenced only here, so unbind can detach their listeners.
   */
  private View btnLoginView;
  private View ivLoginWechatView;
  private View ivLoginMiView;
  private View tvActionSpeedRegisteView;
  private View tvActionForgetPwdView;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // The field name differs from the layout id (edt_login_account); the quoted text appears only
    // in the exception thrown when the view is missing or not a ClearEditText.
    target.editAccount = Utils.findRequiredViewAsType(source, R.id.edt_login_account, "field 'editAccount'", ClearEditText.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edt_login_pwd, "field 'editPassword'", ClearEditText.class);
    target.login_pwd_isvisiable = Utils.findRequiredViewAsType(source, R.id.login_pwd_isvisiable, "field 'login_pwd_isvisiable'", AppCompatCheckBox.class);
    // The login button has no fragment field, only a click route, so the fragment cannot reach
    // this view directly.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    btnLoginView = view;
    // Debounced so that rapid repeated taps across debounced views trigger a single login attempt
    // until the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_wechat, "method 'onClick'");
    ivLoginWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_mi, "method 'onClick'");
    ivLoginMiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_action_speed_registe, "method 'onClick'");
    tvActionSpeedRegisteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_action_forget_pwd, "method 'onClick'");
    tvActionForgetPwdView = view;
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
    LoginFragment target = this.target;
    // A second unbind reaches this throw because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editAccount = null;
    target.editPassword = null;
    target.login_pwd_isvisiable = null;

    // Removing listeners before dropping references keeps a surviving view from invoking onClick
    // on a destroyed fragment.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    ivLoginWechatView.setOnClickListener(null);
    ivLoginWechatView = null;
    ivLoginMiView.setOnClickListener(null);
    ivLoginMiView = null;
    tvActionSpeedRegisteView.setOnClickListener(null);
    tvActionSpeedRegisteView = null;
    tvActionForgetPwdView.setOnClickListener(null);
    tvActionForgetPwdView = null;
  }
}
