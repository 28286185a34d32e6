/*
 * Connects the three view fields of an AllCarHolder to views in its inflated row, and releases
 * them later. The constructor does the lookups. unbind may run only once, and after it the
 * holder's fields are null.
 */
package com.teldarel.paodingche.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldarel.paodingche.R;

public class AllCarAdapter$AllCarHolder_ViewBinding implements Unbinder {
    private AllCarAdapter.AllCarHolder target;

    @UiThread
    public AllCarAdapter$AllCarHolder_ViewBinding(AllCarAdapter.AllCarHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the row or the view has a different type,
        // so the layout must contain all three views.
        target.tvLetter = Utils.findRequiredViewAsType(source, R.id.tv_letter, "field 'tvLetter'", TextView.class);
        target.car_img = Utils.findRequiredViewAsType(source, R.id.car_img, "field 'car_img'", ImageView.class);
        target.tv_car_name = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tv_car_name'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllCarAdapter.AllCarHolder target = this.target;
        if(target == null) throw new IllegalStateException("Bindings already cleared."); else {
            this.target = null;
            target.tvLetter = null;
            target.car_img = null;
            target.tv_car_name = null;
        }
    }
}
