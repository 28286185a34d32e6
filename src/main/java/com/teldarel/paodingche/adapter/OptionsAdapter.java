/*
 * Shows a list of plain option strings, one text row each, on top of BaseHolderAdapter.
 * onCreateViewHolder inflates option_item, and onBindViewHolder writes the string at the position
 * into item_text.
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

public class OptionsAdapter extends BaseHolderAdapter<OptionsAdapter.OptionHolder, String>{

    public OptionsAdapter(Activity context, ArrayList<String> list) {
        super(context, list);
    }

    @Override
    public OptionHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = inflate(R.layout.option_item,parent);
        return new OptionHolder(view);
    }

    @Override
    public void onBindViewHolder(OptionHolder holder, int position) {
        holder.item_text.setText(getDatas().get(position));
    }

    /**
     * The holder is inner and not static, unlike FindHolder, DigListHolder and ChildCityHolder, so
     * each instance keeps a reference to its adapter. ButterKnife.bind fills item_text through
     * OptionsAdapter$OptionHolder_ViewBinding.
     */
    class OptionHolder extends ViewHolder{

        @BindView(R.id.item_text)
        TextView item_text;

        public OptionHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
