/*
 * Lists cash records in a recycler, each row showing a CashInfo's actual amount, date and pay item
 * name. ButterKnife fills the holder's three text views, and onBindViewHolder copies the fields
 * into them without formatting.
 */
package com.teldarel.findcarowner.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldarel.findcarowner.R;
import com.teldarel.findcarowner.model.CashInfo;

import java.util.ArrayList;

public class CashAadater extends BaseHolderAdapter<CashAadater.CashHolder, CashInfo> {

    public CashAadater(Activity context, ArrayList<CashInfo> list) {
        super(context, list);
    }

    @Override
    public CashHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflate(R.layout.cash_item, parent);
        return new CashHolder(v);
    }

    @Override
    public void onBindViewHolder(CashHolder holder, int position) {
        CashInfo data = getDatas().get(position);
        // A null field shows as empty text, since TextView treats null as "".
        holder.tvCash.setText(data.factmoney);
        holder.tvCashTime.setText(data.dateline);
        holder.tvCashDirect.setText(data.payitemname);
    }


    /**
     * Static, so the holder carries no reference to an adapter instance; ButterKnife.bind fills
     * its fields by the annotated ids.
     */
    static class CashHolder extends ViewHolder {
        @BindView(R.id.tv_cash_time)
        TextView tvCashTime;
        @BindView(R.id.tv_cash)
        TextView tvCash;
        @BindView(R.id.tv_cash_direct)
        TextView tvCashDirect;

        public CashHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
