/*
 * Connects BindPhoneFragment's annotated fields and click method to its views. The constructor
 * looks up each required view by id in source, casts it and assigns it to the matching field on
 * target. For the two clickable views it also installs a listener that forwards to target.onClick.
 * Those two views are kept in view2131297083 and view2131296360 so that unbind can detach their
 * listeners later.
 */
package com.teldarel.carnum.ui.fragments.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.teldarel.carnum.ui.widgt.ClearEditText;

import com.teldarel.carnum.R;
import com.teldarel.carnum.ui.widgt.FancyButton;

public class BindPhoneFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks that the bindings have
   * already been released.
   */
  private BindPhoneFragment target;

  private View view2131297083;

  private View view2131296360;

  @UiThread
  public BindPhoneFragment_ViewBinding(final BindPhoneFragment target, View source) {
    this.target = target;

    View view;
    target.edtBindAccount = Utils.findRequiredViewAsType(source, R.id.edt_bind_account, "field 'edtBindAccount'", ClearEditText.class);
    target.edtBindPwd = Utils.findRequiredViewAsType(source, R.id.edt_bind_pwd, "field 'edtBindPwd'", ClearEditText.class);
    target.cbPwdIsVisiable = Utils.findRequiredViewAsType(source, R.id.cb_pwd_isVisiable, "field 'cbPwdIsVisiable'", CheckBox.class);
    target.edtBindVertifyCode = Utils.findRequiredViewAsType(source, R.id.edt_bind_vertify_code, "field 'edtBindVertifyCode'", ClearEditText.class);
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_get_identify_code, "field 'tvGetIdentifyCode' and method 'onClick'");
    target.tvGetIdentifyCode = Utils.castView(view, R.id.tv_get_identify_code, "field 'tvGetIdentifyCode'", TextView.class);
    view2131297083 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit_bind, "field 'btnSubmitBind' and method 'onClick'");
    target.btnSubmitBind = Utils.castView(view, R.id.btn_submit_bind, "field 'btnSubmitBind'", FancyButton.class);
    view2131296360 = view;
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
    // The local copy lets the fields be cleared after this.target is set to null, so a second
    // unbind call fails on the check below.
    BindPhoneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtBindAccount = null;
    target.edtBindPwd = null;
    target.cbPwdIsVisiable = null;
    target.edtBindVertifyCode = null;
    target.tvGetIdentifyCode = null;
    target.btnSubmitBind = null;

    // Detaching the listeners means their references to target are released along with the views.
    view2131297083.setOnClickListener(null);
    view2131297083 = null;
    view2131296360.setOnClickListener(null);
    view2131296360 = null;
  }
}
