/*
 * Shows a list of price strings, one text row each, on top of BaseHolderAdapter.
 * onCreateViewHolder inflates price_item into a FindHolder, and onBindViewHolder writes the string
 * at the given position.
 */
package com.teldarel.paodingche.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldarel.paodingche.R;

import java.util.ArrayList;

public class FindPriceAdapter extends BaseHolderAdapter<FindPriceAdapter.FindHolder, String>{

    public FindPriceAdapter(Activity context, ArrayList<String> list) {
        super(context, list);
    }

    @Override
    public FindHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = inflate(R.layout.price_item,parent);
        return new FindHolder(view);
    }

    @Override
    public void onBindViewHolder(FindHolder holder, int position) {
        // The 元 currency unit is added only at display time, so the entry "50" shows as "50元".
        holder.tv_price_item.setText(getDatas().get(position)+"元");
    }

    static class FindHolder extends ViewHolder{

        @BindView(R.id.tv_price_item)
        TextView tv_price_item;

        public FindHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
