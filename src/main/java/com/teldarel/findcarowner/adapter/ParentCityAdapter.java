/*
 * Shows AllCityInfo entries, one city name per row, on top of BaseHolderAdapter, which holds the
 * list and the context. Each row is inflated from city_item into a ParentCityHolder, and binding a
 * row copies that entry's cityname into its TextView.
 */
package com.teldarel.findcarowner.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldarel.findcarowner.R;
import com.teldarel.findcarowner.model.AllCityInfo;

import java.util.ArrayList;

public class ParentCityAdapter extends BaseHolderAdapter<ParentCityAdapter.ParentCityHolder, AllCityInfo> {

    public ParentCityAdapter(Activity context, ArrayList<AllCityInfo> list) {
        super(context, list);
    }

    @Override
    public ParentCityHolder onCreateViewHolder(ViewGroup parent, int position) {
        View v = inflate(R.layout.city_item, parent);
        return new ParentCityHolder(v);
    }

    @Override
    public void onBindViewHolder(ParentCityHolder holder, int position) {
        // Reads the entry at the same position from the list held by BaseHolderAdapter.
        holder.tv_city_item.setText(getDatas().get(position).cityname);

    }

    class ParentCityHolder extends ViewHolder {
        @BindView(R.id.tv_city_item)
        TextView tv_city_item;

        public ParentCityHolder(View view) {
            super(view);
            // Fills tv_city_item through ParentCityHolder_ViewBinding; without this call the field
            // stays null and onBindViewHolder throws when it sets the text.
            ButterKnife.bind(this, view);
        }
    }
}
