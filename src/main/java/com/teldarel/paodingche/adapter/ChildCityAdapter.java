/*
 * Lists city names, one text row per CityInfo, on top of BaseHolderAdapter. onCreateViewHolder
 * inflates the child_city_item layout into a ChildCityHolder, and onBindViewHolder writes the
 * cityname of the entry at that position into the row's text view.
 */
package com.teldarel.paodingche.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldarel.paodingche.R;
import com.teldarel.paodingche.model.CityInfo;

import java.util.ArrayList;

public class ChildCityAdapter extends BaseHolderAdapter<ChildCityAdapter.ChildCityHolder, CityInfo>
{
    public ChildCityAdapter(Activity context, ArrayList<CityInfo> list) {
        super(context, list);
    }
    /**
     * The holder is static, so it keeps no link to the adapter. ButterKnife.bind fills its field
     * through the matching _ViewBinding class.
     */
    static class ChildCityHolder extends ViewHolder{
        @BindView(R.id.tv_city_child_item)
        TextView tv_city_child_item;
        public ChildCityHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    @Override
    public ChildCityHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view =  inflate(R.layout.child_city_item,parent);
        return new ChildCityHolder(view);
    }

    @Override
    public void onBindViewHolder(ChildCityHolder holder, int position) {

        String name = getDatas().get(position).cityname;
        holder.tv_city_child_item.setText(name);
    }
}
