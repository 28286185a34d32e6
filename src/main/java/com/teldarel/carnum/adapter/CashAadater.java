/*
 * Lists cash records, one row per CashInfo, through the shared holder-adapter base, which supplies
 * the data list and the inflate helper. Each row shows the amount, the time and the payment item
 * name in text views that CashHolder binds by id when it is built.
 */
package com.teldarel.carnum.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldarel.carnum.R;
import com.teldarel.carnum.model.CashInfo;

import java.util.ArrayList;

public class CashAadater extends BaseHolderAdapter<CashAadater.CashHolder, CashInfo> {

    public CashAadater(Activity context, ArrayList<CashInfo> datas) {
        super(context, datas);
    }

    @Override
    public CashHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflate(R.layout.cash_item, parent);
        return new CashHolder(v);
    }

    @Override
    public void onBindViewHolder(CashHolder holder, int position) {
        // The position comes from RecyclerView and must lie within the base's data list.
        CashInfo cashInfo = getDatas().get(position);
        // All three fields are written on every bind, so a recycled row never keeps another
        // record's text.
        holder.tvCash.setText(cashInfo.factmoney);
        holder.tvCashTime.setText(cashInfo.dateline);
        holder.tvCashDirect.setText(cashInfo.payitemname);
    }

    static class CashHolder extends ViewHolder {

        /**
         * These ids must exist in cash_item, or binding throws when the holder is built.
         */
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
