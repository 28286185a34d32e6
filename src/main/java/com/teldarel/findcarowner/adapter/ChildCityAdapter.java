/*
 * Lists city names as plain text rows. onCreateViewHolder inflates child_city_item into a
 * ChildCityHolder whose text view ButterKnife binds. onBindViewHolder takes the CityInfo at the
 * row's position from the base adapter's list and shows its cityname. No context is kept because
 * the rows load no images.
 */
package com.teldarel.findcarowner.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldarel.findcarowner.R;
import com.teldarel.findcarowner.model.CityInfo;

import java.util.ArrayList;

public class ChildCityAdapter extends BaseHolderAdapter<ChildCityAdapter.ChildCityHolder, CityInfo> {

    public ChildCityAdapter(Activity context, ArrayList<CityInfo> list) {
        super(context, list);
    }

    @Override
    public ChildCityHolder onCreateViewHolder(ViewGroup parent, int position) {
        View v = inflate(R.layout.child_city_item, parent);
        return new ChildCityHolder(v);
    }
    @Override
    public void onBindViewHolder(ChildCityHolder holder, int position) {

        // position indexes straight into the base adapter's list, so it must be below that list's
        // size.
        CityInfo cityInfo = getDatas().get(position);

        holder.tv_city_child_item.setText(cityInfo.cityname);

    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    static class ChildCityHolder extends BaseHolderAdapter.ViewHolder {
         @BindView(R.id.tv_city_child_item)
         TextView tv_city_child_item;

        public ChildCityHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
