/*
 * Lists cities by name, one AllCityInfo per row. Rows are inflated from city_item, and the holder
 * binds tv_city_item through ButterKnife on construction. Binding copies only the entry's cityname
 * into that view, so no other field of AllCityInfo reaches the screen.
 */
package com.teldarel.carnum.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldarel.carnum.R;
import com.teldarel.carnum.model.AllCityInfo;

import java.util.ArrayList;

public class ParentCityAdapter  extends BaseHolderAdapter<ParentCityAdapter.ParentCityHolder, AllCityInfo> {
    public ParentCityAdapter(Activity context, ArrayList<AllCityInfo> list) {
        super(context, list);
    }

    @Override
    public ParentCityHolder onCreateViewHolder(ViewGroup parent, int position) {
        View v = inflate(R.layout.city_item,parent);
        return new ParentCityHolder(v);
    }

    @Override
    public void onBindViewHolder(ParentCityHolder holder, int position) {
        // Looks the entry up by position in getDatas. A null cityname shows as empty text, but a
        // null entry throws.
        holder.tv_city_item.setText(getDatas().get(position).cityname);
    }
    class ParentCityHolder extends ViewHolder{
        @BindView(R.id.tv_city_item)
        TextView tv_city_item;
        public ParentCityHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
