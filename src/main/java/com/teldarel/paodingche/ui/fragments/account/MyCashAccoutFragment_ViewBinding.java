/*
 * Connects MyCashAccoutFragment to its layout in the way ButterKnife does. The constructor finds
 * four required views and stores them in the fragment's fields, then attaches a debounced click
 * listener that calls the fragment's onClick to the withdraw button. unbind must be called once:
 * it nulls those fields and removes the listener, and a second call throws.
 */
package com.teldarel.paodingche.ui.fragments.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.teldarel.paodingche.R;

public class MyCashAccoutFragment_ViewBinding implements Unbinder {
  private MyCashAccoutFragment target;

  /**
   * Keeps the withdraw button so unbind can detach its click listener later.
   */
  private View view2131296367;

  @UiThread
  public MyCashAccoutFragment_ViewBinding(final MyCashAccoutFragment target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType throws when the view is missing or of a different type,
    // and names the field in the message.
    target.tvEmptyMessage = Utils.findRequiredViewAsType(source, R.id.tv_empty_message, "field 'tvEmptyMessage'", TextView.class);
    target.listCashRecord = Utils.findRequiredViewAsType(source, R.id.list_cash_record, "field 'listCashRecord'", EasyRecyclerView.class);
    target.tvMyCashAccount = Utils.findRequiredViewAsType(source, R.id.tv_my_cash_account, "field 'tvMyCashAccount'", TextView.class);
    target.rlCashTitle = Utils.findRequiredViewAsType(source, R.id.rl_cash_title, "field 'rlCashTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_withdraw_cash, "method 'onClick'");
    view2131296367 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a fast
    // double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCashAccoutFragment target = this.target;
    // Clearing target first makes any later unbind call fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmptyMessage = null;
    target.listCashRecord = null;
    target.tvMyCashAccount = null;
    target.rlCashTitle = null;

    view2131296367.setOnClickListener(null);
    view2131296367 = null;
  }
}
