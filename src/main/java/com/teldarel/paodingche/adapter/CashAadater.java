/*
 * Lists cash records, showing each CashInfo's factmoney, dateline and payitemname as plain text in
 * a cash_item row.
 */
package com.teldarel.paodingche.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldarel.paodingche.R;
import com.teldarel.paodingche.model.CashInfo;

import java.util.ArrayList;

public class CashAadater extends BaseHolderAdapter<CashAadater.CashHolder, CashInfo> {


    public CashAadater(Activity context, ArrayList<CashInfo> list) {
        super(context, list);
    }

    @Override
    public CashHolder onCreateViewHolder(ViewGroup parent, int position) {
        View v = inflate(R.layout.cash_item, parent);
        return new CashHolder(v);
    }

    @Override
    public void onBindViewHolder(CashHolder holder, int position) {
        CashInfo data = getDatas().get(position);

        // The values are shown as given, with no number or date formatting, so the strings must
        // already be ready for display.
        holder.tvCash.setText(data.factmoney);
        holder.tvCashTime.setText(data.dateline);
        holder.tvCashDirect.setText(data.payitemname);
    }


    /**
     * The holder is a static nested class, so it holds no reference to the adapter.
     */
    static class CashHolder extends BaseHolderAdapter.ViewHolder {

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
