/*
 * Lists price options held as plain strings, using the shared holder-adapter base. Each row shows
 * the string followed by the yuan sign, in a text view that FindHolder binds by id.
 */
package com.teldarel.carnum.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldarel.carnum.R;

import java.util.ArrayList;

public class FindPriceAdapter extends BaseHolderAdapter<FindPriceAdapter.FindHolder, String> {
    public FindPriceAdapter(Activity context, ArrayList<String> datas) {
        super(context, datas);
    }

    @Override
    public FindHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflate(R.layout.price_item, parent);
        return new FindHolder(v);
    }

    @Override
    public void onBindViewHolder(FindHolder holder, int position) {
        // The string is shown as given with 元 appended; for example "100" shows as "100元". No
        // number formatting is applied.
        holder.tv_price_item.setText(getDatas().get(position)+"元");
    }

    static class FindHolder extends ViewHolder {

        @BindView(R.id.tv_price_item)
        TextView tv_price_item;

        public FindHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
