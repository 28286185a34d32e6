/*
 * Lists option strings as text rows. onCreateViewHolder inflates option_item into an OptionHolder
 * whose text view ButterKnife binds. onBindViewHolder sets that view to the string at the row's
 * position in the base adapter's list, unchanged.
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

public class OptionsAdapter  extends BaseHolderAdapter<OptionsAdapter.OptionHolder, String> {

    public OptionsAdapter(Activity context, ArrayList<String> list) {
        super(context, list);
    }

    @Override
    public OptionHolder onCreateViewHolder(ViewGroup parent, int position) {
        View v = inflate(R.layout.option_item, parent);
        return new OptionHolder(v);
    }

    @Override
    public void onBindViewHolder(OptionHolder holder, int position) {
        holder.item_text.setText(getDatas().get(position));
    }

    /**
     * An inner class that is not static, so each holder keeps a reference to its enclosing
     * OptionsAdapter.
     */
    class OptionHolder extends BaseHolderAdapter.ViewHolder {
        @BindView(R.id.item_text)
        TextView item_text;

        public OptionHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
