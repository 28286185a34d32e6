/*
 * Binds the views of a PhotoViewsActivity to its fields and clears them again. The one-argument
 * constructor passes the window's decor view to the two-argument one, which looks up six views by
 * id as the root. Each lookup goes through ButterKnife's findRequiredViewAsType, which throws if
 * the id is absent or the view has another type. unbind nulls those same fields, and it may run
 * only once per binding.
 */
package com.teldarel.paodingche.ui.activity.picture;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldarel.paodingche.R;
import com.teldarel.paodingche.ui.widgt.pager.HackyViewPager;

public class PhotoViewsActivity_ViewBinding implements Unbinder {
    private PhotoViewsActivity target;

    @UiThread
    public PhotoViewsActivity_ViewBinding(PhotoViewsActivity target) {
        // Searching from the decor view covers the whole window, so a view anywhere in the
        // activity's layout is found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhotoViewsActivity_ViewBinding(PhotoViewsActivity target, View source) {
        this.target = target;

        // The quoted field name only appears in the exception message when the lookup fails.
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
        // Clearing target before the fields makes a second unbind call throw instead of silently
        // nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tvCurPosition = null;
        target.tvSeparator = null;
        target.tvSumCount = null;
        target.rlIndicator = null;
        target.ivSave = null;
    }
}
