/*
 * Binds an EditUserCenterFragment to its layout. Six views send clicks to the fragment's one
 * onClick: the avatar, gender, phone, password row, signature row and name row. Six fields get
 * views, and two of them, username and signature text, are display-only. The constructor's lookups
 * throw if an id is missing or has the wrong type. unbind clears every field and listener and
 * throws if called a second time.
 */
package com.teldarel.paodingche.ui.fragments.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldarel.paodingche.R;
import com.teldarel.paodingche.ui.widgt.ShapedImageView;

public class EditUserCenterFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind; null afterwards.
   */
  private EditUserCenterFragment target;

  /**
   * Each holds a view that got a click listener, so unbind can remove it. The last two rows are
   * click-only and exist on the fragment only through these fields.
   */
  private View ivUserSelfImgView;
  private View tvSelfGenderView;
  private View tvSelfPhoneView;
  private View llEditPwdView;
  private View rlEditSigntureView;
  private View rlEditNameView;

  @UiThread
  public EditUserCenterFragment_ViewBinding(final EditUserCenterFragment target, View source) {
    this.target = target;

    View view;
    // The avatar is both a field and a click source, so it is looked up once with findRequiredView
    // and then cast, sharing one lookup for both uses.
    view = Utils.findRequiredView(source, R.id.iv_user_self_img, "field 'ivUserSelfImg' and method 'onClick'");
    target.ivUserSelfImg = Utils.castView(view, R.id.iv_user_self_img, "field 'ivUserSelfImg'", ShapedImageView.class);
    ivUserSelfImgView = view;
    // The debounced listener forwards only the first of rapid clicks across all debounced views
    // until the main thread re-enables them, so a double tap opens one editor.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only: no listener is attached, so it has no matching entry in the listener fields.
    target.tvSelfUsername = Utils.findRequiredViewAsType(source, R.id.tv_self_username, "field 'tvSelfUsername'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_self_gender, "field 'tvSelfGender' and method 'onClick'");
    target.tvSelfGender = Utils.castView(view, R.id.tv_self_gender, "field 'tvSelfGender'", TextView.class);
    tvSelfGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_self_phone, "field 'tvSelfPhone' and method 'onClick'");
    target.tvSelfPhone = Utils.castView(view, R.id.tv_self_phone, "field 'tvSelfPhone'", TextView.class);
    tvSelfPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSelfSignure = Utils.findRequiredViewAsType(source, R.id.tv_self_signure, "field 'tvSelfSignure'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_edit_pwd, "field 'llEditPwd' and method 'onClick'");
    target.llEditPwd = Utils.castView(view, R.id.ll_edit_pwd, "field 'llEditPwd'", LinearLayout.class);
    llEditPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a click source: the fragment has no field for this row, so the view is reachable only
    // through rlEditSigntureView.
    view = Utils.findRequiredView(source, R.id.rl_edit_signture, "method 'onClick'");
    rlEditSigntureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_edit_name, "method 'onClick'");
    rlEditNameView = view;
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
    EditUserCenterFragment target = this.target;
    // The local copy and early null make repeat calls throw instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserSelfImg = null;
    target.tvSelfUsername = null;
    target.tvSelfGender = null;
    target.tvSelfPhone = null;
    target.tvSelfSignure = null;
    target.llEditPwd = null;

    // Detaching each listener before dropping the view reference stops a view that outlives the
    // binding from calling onClick on a torn-down fragment.
    ivUserSelfImgView.setOnClickListener(null);
    ivUserSelfImgView = null;
    tvSelfGenderView.setOnClickListener(null);
    tvSelfGenderView = null;
    tvSelfPhoneView.setOnClickListener(null);
    tvSelfPhoneView = null;
    llEditPwdView.setOnClickListener(null);
    llEditPwdView = null;
    rlEditSigntureView.setOnClickListener(null);
    rlEditSigntureView = null;
    rlEditNameView.setOnClickListener(null);
    rlEditNameView = null;
  }
}
