/*
 * Binds ForgetPwdFragment's views and click handlers, in the ButterKnife Unbinder form. The
 * constructor looks up each required view in source, casts it into the matching fragment field,
 * and forwards clicks on the code label and the submit button to target.onClick. unbind reverses
 * this: it nulls the fragment fields, detaches both listeners and drops every reference it holds.
 */
package com.teldarel.findcarowner.ui.fragments.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.teldarel.findcarowner.ui.widgt.ClearEditText;

import com.teldarel.findcarowner.R;
import com.teldarel.findcarowner.ui.widgt.FancyButton;

public class ForgetPwdFragment_ViewBinding implements Unbinder {
  private ForgetPwdFragment target;

  /**
   * Kept so unbind can remove the click listener even after the fragment field has been nulled.
   */
  private View tvGetIdentifyCodeView;

  private View btnSubmitForgetPwdView;

  @UiThread
  public ForgetPwdFragment_ViewBinding(final ForgetPwdFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // string names the field in that error.
    target.edtForgetPwdAccount = Utils.findRequiredViewAsType(source, R.id.edt_forgetPwd_account, "field 'edtForgetPwdAccount'", ClearEditText.class);
    target.edtForgetPwdPwd = Utils.findRequiredViewAsType(source, R.id.edt_forgetPwd_pwd, "field 'edtForgetPwdPwd'", ClearEditText.class);
    target.cbPwdIsVisiable = Utils.findRequiredViewAsType(source, R.id.cb_pwd_isVisiable, "field 'cbPwdIsVisiable'", CheckBox.class);
    target.edtForgetPwdVertifyCode = Utils.findRequiredViewAsType(source, R.id.edt_forgetPwd_vertify_code, "field 'edtForgetPwdVertifyCode'", ClearEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_get_identify_code, "field 'tvGetIdentifyCode' and method 'onClick'");
    target.tvGetIdentifyCode = Utils.castView(view, R.id.tv_get_identify_code, "field 'tvGetIdentifyCode'", TextView.class);
    tvGetIdentifyCodeView = view;
    // DebouncingOnClickListener passes each click on to the fragment's shared onClick, which
    // branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit_forgetPwd, "field 'btnSubmitForgetPwd' and method 'onClick'");
    target.btnSubmitForgetPwd = Utils.castView(view, R.id.btn_submit_forgetPwd, "field 'btnSubmitForgetPwd'", FancyButton.class);
    btnSubmitForgetPwdView = view;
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
    ForgetPwdFragment target = this.target;
    // A second call throws because target was already set to null by the first, so bindings can be
    // cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtForgetPwdAccount = null;
    target.edtForgetPwdPwd = null;
    target.cbPwdIsVisiable = null;
    target.edtForgetPwdVertifyCode = null;
    target.tvGetIdentifyCode = null;
    target.btnSubmitForgetPwd = null;

    // Listeners are removed so the views no longer hold a path back to the fragment's onClick.
    tvGetIdentifyCodeView.setOnClickListener(null);
    tvGetIdentifyCodeView = null;
    btnSubmitForgetPwdView.setOnClickListener(null);
    btnSubmitForgetPwdView = null;
  }
}
