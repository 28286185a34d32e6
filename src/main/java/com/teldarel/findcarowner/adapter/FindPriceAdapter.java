/*
 * Lists prices as text rows. The data list holds plain strings. onCreateViewHolder inflates
 * price_item into a FindHolder bound by ButterKnife. onBindViewHolder adds the currency character
 * to the string at the row's position and sets the result on that holder's text view.
 */
package com.teldarel.findcarowner.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldarel.findcarowner.R;

import java.util.ArrayList;

public class FindPriceAdapter extends BaseHolderAdapter<FindPriceAdapter.FindHolder, String> {

    public FindPriceAdapter(Activity context, ArrayList<String> list) {
        super(context, list);
    }

    @Override
    public FindHolder onCreateViewHolder(ViewGroup parent, int position) {
        View v = inflate(R.layout.price_item, parent);
        return new FindHolder(v);
    }
    @Override
    public void onBindViewHolder(FindHolder holder, int position) {

        final String price
                = getDatas().get(position);
        // The currency character is always appended, so "120" shows as "120元". A null entry shows
        // as "null元".
        holder.tv_price_item.setText(price+"元");

    }

    /**
     * Static, so it holds no reference to the adapter.
     */
    static class FindHolder extends BaseHolderAdapter.ViewHolder {
         @BindView(R.id.tv_price_item)
        TextView tv_price_item;

        public FindHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
