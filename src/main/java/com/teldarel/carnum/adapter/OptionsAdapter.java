/*
 * Shows a list of strings, one option per row. Each row is inflated from option_item, and its
 * holder binds item_text through ButterKnife when it is built. Binding then sets that text to the
 * string at the row's position in the base class's data list.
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

public class OptionsAdapter extends BaseHolderAdapter<OptionsAdapter.OptionHolder ,String>{
    public OptionsAdapter(Activity context, ArrayList<String> list) {
        super(context, list);
    }

    @Override
    public OptionHolder onCreateViewHolder(ViewGroup parent, int position) {
        View v = inflate(R.layout.option_item,parent);
        return new OptionHolder(v);
    }

    @Override
    public void onBindViewHolder(OptionHolder holder, int position) {

        // Reads the string by position from getDatas, so the list needs an entry for each shown
        // position. A null entry shows as empty text.
        holder.item_text.setText(getDatas().get(position));
    }
    class OptionHolder extends ViewHolder{
        @BindView(R.id.item_text)
        TextView item_text;
        public OptionHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
