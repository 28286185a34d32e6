/*
 * Shows a list of AllCityInfo entries as rows of the city_item layout, one city name per row,
 * using the inflate and getDatas helpers of BaseHolderAdapter. Each holder binds its TextView
 * through ButterKnife as it is created.
 */
package com.teldarel.paodingche.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldarel.paodingche.R;
import com.teldarel.paodingche.model.AllCityInfo;

import java.util.ArrayList;

public class ParentCityAdapter extends BaseHolderAdapter<ParentCityAdapter.ParentCityHolder,AllCityInfo> {

    public ParentCityAdapter(Activity context, ArrayList<AllCityInfo> list) {
        super(context, list);
    }

    @Override
    public ParentCityHolder onCreateViewHolder(ViewGroup parent, int position) {
        View v=inflate(R.layout.city_item,parent);
        return new ParentCityHolder(v);
    }

    @Override
    public void onBindViewHolder(ParentCityHolder holder, int position) {
        // The text is read from getDatas at the same position, so position must fall inside the
        // base adapter's list.
        holder.tv_city_item.setText(getDatas().get(position).cityname);
    }

    class ParentCityHolder extends ViewHolder
    {

        @BindView(R.id.tv_city_item)
        TextView tv_city_item;

        public ParentCityHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }

    }
}
