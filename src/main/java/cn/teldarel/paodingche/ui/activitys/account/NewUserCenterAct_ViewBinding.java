/*
 * Connects NewUserCenterAct's view fields to their views, and its onClick to three clickable
 * views. The constructor looks up each view by ID in the source view (the window's decor view by
 * default), casts it to the field's type and, for clickable views, attaches a debouncing listener
 * that forwards to target.onClick. unbind nulls those fields, removes the listeners and clears
 * target, so a second call throws.
 */
package cn.teldarel.paodingche.ui.activitys.account;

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
     * Kept so that unbind can remove the click listeners it set.
     */
    private View viewLlValue;
    private View viewLlBottom;
    private View viewIvCarDetailBack;

    @UiThread
    public NewUserCenterAct_ViewBinding(NewUserCenterAct target) {
        // Looks views up in the activity's decor view, so the layout must already be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewUserCenterAct_ViewBinding(final NewUserCenterAct target, View source) {
        this.target = target;

        View view;
        target.ryUserCenter = Utils.findRequiredViewAsType(source, R.id.ry_word, "field 'ryUserCenter'", EasyRecyclerView.class);
        // ll_value is both a field and a click target, so one lookup serves both the cast and the
        // listener.
        view = Utils.findRequiredView(source, R.id.ll_value, "field 'llUserChat' and method 'onClick'");
        target.llUserChat = Utils.castView(view, R.id.ll_value, "field 'llUserChat'", LinearLayout.class);
        viewLlValue = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvAttentionStatus = Utils.findRequiredViewAsType(source, R.id.tv_auth_car_name, "field 'tvAttentionStatus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_bottom, "field 'llAttentionUser' and method 'onClick'");
        target.llAttentionUser = Utils.castView(view, R.id.ll_bottom, "field 'llAttentionUser'", LinearLayout.class);
        viewLlBottom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvCarDetailName = Utils.findRequiredViewAsType(source, R.id.tv_carDetail_test, "field 'tvCarDetailName'", TextView.class);
        target.rlUserCenterTitle = Utils.findRequiredViewAsType(source, R.id.rl_value_result, "field 'rlUserCenterTitle'", LinearLayout.class);
        // The back button has no field; only its click listener is bound.
        view = Utils.findRequiredView(source, R.id.iv_carDetail_back, "method 'onClick'");
        viewIvCarDetailBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override @CallSuper
    public void unbind() {
        NewUserCenterAct target = this.target;
        // target doubles as the bound flag, and null means the bindings are already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ryUserCenter = null;
        target.llUserChat = null;
        target.tvAttentionStatus = null;
        target.llAttentionUser = null;
        target.tvCarDetailName = null;
        target.rlUserCenterTitle = null;

        viewLlValue.setOnClickListener(null);
        viewLlValue = null;
        viewLlBottom.setOnClickListener(null);
        viewLlBottom = null;
        viewIvCarDetailBack.setOnClickListener(null);
        viewIvCarDetailBack = null;
    }
}
