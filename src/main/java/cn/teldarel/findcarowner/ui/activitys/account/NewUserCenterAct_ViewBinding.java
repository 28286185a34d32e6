/*
 * Binds NewUserCenterAct's annotated view fields to the views found under a root view, and sends
 * clicks on the chat, follow and back views to target.onClick through debouncing listeners. unbind
 * reverses this by clearing the fields and detaching the listeners; it can be called only once.
 */
package cn.teldarel.findcarowner.ui.activitys.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.teldarel.carnum.R;

public class NewUserCenterAct_ViewBinding implements Unbinder {
    private NewUserCenterAct target;

    /**
     * The clicked views are kept so that unbind can remove their listeners.
     */
    private View view2131296684;
    private View view2131296645;
    private View view2131296548;

    @UiThread
    public NewUserCenterAct_ViewBinding(NewUserCenterAct target) {
        // Uses the activity window's decor view as the root to search for the views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewUserCenterAct_ViewBinding(final NewUserCenterAct target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with the quoted description if the id is missing or the view
        // has the wrong type.
        target.ryUserCenter = Utils.findRequiredViewAsType(source, R.id.ry_user_center, "field 'ryUserCenter'", EasyRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_user_chat, "field 'llUserChat' and method 'onClick'");
        target.llUserChat = Utils.castView(view, R.id.ll_user_chat, "field 'llUserChat'", LinearLayout.class);
        view2131296684 = view;
        // A debouncing listener ignores rapid repeated clicks before forwarding to the activity's
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvAttentionStatus = Utils.findRequiredViewAsType(source, R.id.tv_attention_status, "field 'tvAttentionStatus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_attention_user, "field 'llAttentionUser' and method 'onClick'");
        target.llAttentionUser = Utils.castView(view, R.id.ll_attention_user, "field 'llAttentionUser'", LinearLayout.class);
        view2131296645 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvCarDetailName = Utils.findRequiredViewAsType(source, R.id.tv_carDetail_name, "field 'tvCarDetailName'", TextView.class);
        target.rlUserCenterTitle = Utils.findRequiredViewAsType(source, R.id.rl_user_center_title, "field 'rlUserCenterTitle'", LinearLayout.class);
        // The back view gets only a click binding and no field.
        view = Utils.findRequiredView(source, R.id.iv_carDetail_back, "method 'onClick'");
        view2131296548 = view;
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
        NewUserCenterAct target = this.target;
        // Clearing target first makes a second unbind throw instead of touching views that were
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ryUserCenter = null;
        target.llUserChat = null;
        target.tvAttentionStatus = null;
        target.llAttentionUser = null;
        target.tvCarDetailName = null;
        target.rlUserCenterTitle = null;

        view2131296684.setOnClickListener(null);
        view2131296684 = null;
        view2131296645.setOnClickListener(null);
        view2131296645 = null;
        view2131296548.setOnClickListener(null);
        view2131296548 = null;
    }
}
