/*
 * Connects MyCashAccoutFragment's annotated fields and its withdraw click to views in the inflated
 * layout, and undoes this in unbind. The constructor looks up each view by id, and the
 * findRequired lookups fail when a view is missing. unbind clears the fields, detaches the click
 * listener, and throws if it is called a second time.
 */
package com.teldarel.findcarowner.ui.fragments.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.teldarel.findcarowner.R;

public class MyCashAccoutFragment_ViewBinding implements Unbinder {
    private MyCashAccoutFragment target;

    /**
     * Kept so unbind can remove the listener from the same button it was set on.
     */
    private View view2131296367;

    @UiThread
    public MyCashAccoutFragment_ViewBinding(final MyCashAccoutFragment target, View source) {
        this.target = target;

        View view;
        target.tvEmptyMessage = Utils.findRequiredViewAsType(source, R.id.tv_empty_message, "field 'tvEmptyMessage'", TextView.class);
        target.listCashRecord = Utils.findRequiredViewAsType(source, R.id.list_cash_record, "field 'listCashRecord'", EasyRecyclerView.class);
        target.tvMyCashAccount = Utils.findRequiredViewAsType(source, R.id.tv_my_cash_account, "field 'tvMyCashAccount'", TextView.class);
        target.rlCashTitle=Utils.findRequiredViewAsType( source,R.id.rl_cash_title,"field 'rlCashTitle'",RelativeLayout.class );
        view = Utils.findRequiredView(source, R.id.btn_withdraw_cash, "method 'onClick'");
        view2131296367 = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // handled, then calls target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCashAccoutFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled first, so a second unbind fails the check above.
        this.target = null;

        target.tvEmptyMessage = null;
        target.listCashRecord = null;
        target.tvMyCashAccount = null;
        target.rlCashTitle = null;

        view2131296367.setOnClickListener(null);
        view2131296367 = null;
    }
}
