/*
 * Connects a BestHolder's nickname, area and value text views, and its star container, to views in
 * the best_car row, and sets them to null on unbind. The lookups run in the constructor, and a
 * missing or wrongly typed id makes it throw.
 */
package com.teldarel.paodingche.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldarel.paodingche.R;

public class BestCarAdapter$BestHolder_ViewBinding implements Unbinder {
    private BestCarAdapter.BestHolder target;

    @UiThread
    public BestCarAdapter$BestHolder_ViewBinding(BestCarAdapter.BestHolder target, View source) {
        this.target = target;

        target.tv_carNum = Utils.findRequiredViewAsType(source, R.id.tv_carNum, "field 'tv_carNum'", TextView.class);
        target.tv_car_area = Utils.findRequiredViewAsType(source, R.id.tv_car_area, "field 'tv_car_area'", TextView.class);
        target.tv_car_value = Utils.findRequiredViewAsType(source, R.id.tv_car_value, "field 'tv_car_value'", TextView.class);
        // The star row is bound as a LinearLayout because BestCarAdapter adds star ImageViews to
        // it with LinearLayout parameters.
        target.ry_carnNum_stars = Utils.findRequiredViewAsType(source, R.id.ry_carnNum_stars, "field 'ry_carnNum_stars'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BestCarAdapter.BestHolder target = this.target;
        // A second unbind finds the target already null and throws.
        if(target == null) throw new IllegalStateException("Bindings already cleared."); else {
            this.target = null;
            target.tv_carNum = null;
            target.tv_car_area = null;
            target.tv_car_value = null;
            target.ry_carnNum_stars = null;
        }
    }
}
