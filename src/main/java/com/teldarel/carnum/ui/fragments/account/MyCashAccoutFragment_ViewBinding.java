/*
 * Wires MyCashAccoutFragment to its inflated layout. The constructor looks up four required views
 * in source, stores them in the fragment's fields, and gives the withdraw button a debouncing
 * click listener that calls target.onClick(). unbind nulls those fields and detaches the listener.
 * A second unbind call throws IllegalStateException because target is already null.
 */
package com.teldarel.carnum.ui.fragments.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.teldarel.carnum.R;

public class MyCashAccoutFragment_ViewBinding implements Unbinder {

  private MyCashAccoutFragment target;

  /**
   * Keeps the withdraw button so unbind can remove its listener.
   */
  private View view2131296367;

  @UiThread
  public MyCashAccoutFragment_ViewBinding(final MyCashAccoutFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at binding time if the id is absent or the view is not of the given class;
    // the string names the field in that failure message.
    target.tvEmptyMessage = Utils.findRequiredViewAsType(source, R.id.tv_empty_message, "field 'tvEmptyMessage'", TextView.class);
    target.listCashRecord = Utils.findRequiredViewAsType(source, R.id.list_cash_record, "field 'listCashRecord'", EasyRecyclerView.class);
    target.tvMyCashAccount = Utils.findRequiredViewAsType(source, R.id.tv_my_cash_account, "field 'tvMyCashAccount'", TextView.class);
    target.rlCashTitle = Utils.findRequiredViewAsType(source, R.id.rl_cash_title, "field 'rlCashTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_withdraw_cash, "method 'onClick'");
    view2131296367 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at once instead of touching stale
    // views.
    this.target = null;

    target.tvEmptyMessage = null;
    target.listCashRecord = null;
    target.tvMyCashAccount = null;
    target.rlCashTitle = null;

    view2131296367.setOnClickListener(null);
    view2131296367 = null;
  }
}
