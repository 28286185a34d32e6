/*
 * Lists cities, one row per CityInfo, using the shared holder-adapter base, which supplies the
 * data list and the inflate helper. Each row shows only the city name, in a text view that
 * ChildCityHolder binds by id when it is built.
 */
package com.teldarel.carnum.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldarel.carnum.R;
import com.teldarel.carnum.model.CityInfo;

import java.util.ArrayList;

public class ChildCityAdapter extends BaseHolderAdapter<ChildCityAdapter.ChildCityHolder, CityInfo> {

    public ChildCityAdapter(Activity context, ArrayList<CityInfo> datas) {
        super(context, datas);
    }

    @Override
    public ChildCityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflate(R.layout.child_city_item, parent);
        return new ChildCityHolder(v);
    }

    @Override
    public void onBindViewHolder(ChildCityHolder holder, int position) {
        // Only cityname is shown; other CityInfo fields are not used here.
        CityInfo cityInfo = getDatas().get(position);
        holder.tv_city_child_item.setText(cityInfo.cityname);
    }

    static class ChildCityHolder extends ViewHolder {

        /**
         * The id must be present in child_city_item, or binding throws when the holder is built.
         */
        @BindView(R.id.tv_city_child_item)
        TextView tv_city_child_item;

        public ChildCityHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
