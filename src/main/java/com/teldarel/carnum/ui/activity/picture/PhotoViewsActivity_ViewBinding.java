/*
 * Binds six views of PhotoViewsActivity's layout into its fields and later clears them through
 * ButterKnife's Unbinder contract. The one-argument constructor searches the activity window's
 * decor view, while the two-argument one accepts any root view. Each lookup uses
 * Utils.findRequiredViewAsType, which throws when the id is missing or the view has the wrong
 * type, naming the field in the message.
 */
package com.teldarel.carnum.ui.activity.picture;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldarel.carnum.R;
import com.teldarel.carnum.ui.widgt.pager.HackyViewPager;

public class PhotoViewsActivity_ViewBinding implements Unbinder {
    private PhotoViewsActivity target;

    @UiThread
    public PhotoViewsActivity_ViewBinding(PhotoViewsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhotoViewsActivity_ViewBinding(PhotoViewsActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", HackyViewPager.class);
        target.tvCurPosition = Utils.findRequiredViewAsType(source, R.id.tv_cur_position, "field 'tvCurPosition'", TextView.class);
        target.tvSeparator = Utils.findRequiredViewAsType(source, R.id.tv_separator, "field 'tvSeparator'", TextView.class);
        target.tvSumCount = Utils.findRequiredViewAsType(source, R.id.tv_sum_count, "field 'tvSumCount'", TextView.class);
        target.rlIndicator = Utils.findRequiredViewAsType(source, R.id.rl_indicator, "field 'rlIndicator'", RelativeLayout.class);
        target.ivSave = Utils.findRequiredViewAsType(source, R.id.iv_save, "field 'ivSave'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoViewsActivity target = this.target;
        // unbind works once only; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first makes a repeated unbind fail fast; the field nulling below
        // stops the activity from holding views after unbinding.
        this.target = null;

        target.viewPager = null;
        target.tvCurPosition = null;
        target.tvSeparator = null;
        target.tvSumCount = null;
        target.rlIndicator = null;
        target.ivSave = null;
    }
}
