/*
 * Binds PhotoViewsActivity's view fields to the views in its layout and clears them again; the
 * constructor must run after the content view is set, and unbind may be called only once.
 */
package com.teldarel.findcarowner.ui.activity.picture;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldarel.findcarowner.R;
import com.teldarel.findcarowner.ui.widgt.pager.HackyViewPager;

public class PhotoViewsActivity_ViewBinding implements Unbinder {
    private PhotoViewsActivity target;

    @UiThread
    public PhotoViewsActivity_ViewBinding(PhotoViewsActivity target) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhotoViewsActivity_ViewBinding(PhotoViewsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view is not of the
        // given class, naming the field in the message.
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
        // target is cleared before the fields, so a second unbind call fails here instead of
        // passing silently.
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
