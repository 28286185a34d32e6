/*
 * Looks up the one city TextView in an item view and stores it into a ParentCityHolder; unbind
 * clears the holder reference first and then its field, so it can run only once per binding.
 */
package com.teldarel.paodingche.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldarel.paodingche.R;

public class ParentCityAdapter$ParentCityHolder_ViewBinding implements Unbinder {
    private ParentCityAdapter.ParentCityHolder target;

    @UiThread
    public ParentCityAdapter$ParentCityHolder_ViewBinding(ParentCityAdapter.ParentCityHolder target, View source) {
        this.target = target;

        // The lookup fails at once if the layout lacks tv_city_item or it is not a TextView, and
        // the quoted field name goes into that error.
        target.tv_city_item = Utils.findRequiredViewAsType(source, R.id.tv_city_item, "field 'tv_city_item'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ParentCityAdapter.ParentCityHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_city_item = null;
    }
}
