/*
 * Fills the image, name and status fields of an AuthCarHolder from its inflated row, and clears
 * them again on unbind. The constructor needs a row that contains all three ids. A second call to
 * unbind throws IllegalStateException.
 */
package com.teldarel.paodingche.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldarel.paodingche.R;
import com.teldarel.paodingche.ui.widgt.FancyButton;
import com.teldarel.paodingche.ui.widgt.ShapedImageView;

public class AuhCarListAdapter$AuthCarHolder_ViewBinding implements Unbinder {
    private AuhCarListAdapter.AuthCarHolder target;

    @UiThread
    public AuhCarListAdapter$AuthCarHolder_ViewBinding(AuhCarListAdapter.AuthCarHolder target, View source) {
        this.target = target;

        target.carImg = Utils.findRequiredViewAsType(source, R.id.car_img, "field 'carImg'", ShapedImageView.class);
        target.tv_auth_car_name = Utils.findRequiredViewAsType(source, R.id.tv_auth_car_name, "field 'tv_auth_car_name'", TextView.class);
        // The status view is looked up as a FancyButton, so tv_car_status in the layout must be
        // that widget type or the lookup fails.
        target.tv_car_status = Utils.findRequiredViewAsType(source, R.id.tv_car_status, "field 'tv_car_status'", FancyButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AuhCarListAdapter.AuthCarHolder target = this.target;
        if(target == null) throw new IllegalStateException("Bindings already cleared."); else {
            // The binding's own reference is dropped first, so a repeated unbind hits the null
            // check above.
            this.target = null;
            target.carImg = null;
            target.tv_auth_car_name = null;
            target.tv_car_status = null;
        }
    }
}
