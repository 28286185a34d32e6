/*
 * Shows one cash record row by copying its public factmoney, dateline and payitemname fields
 * straight into three TextViews, without any formatting or null handling.
 */
package cn.teldarel.findcarowner.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.teldarel.carnum.R;
import com.teldarel.findcarowner.model.CashInfo;

public class CashHolder extends BaseViewHolder<CashInfo> {
    TextView tvCashTime, tvCash, tvCashDirect;

    public CashHolder(ViewGroup parent) {
        super(parent, R.layout.cash_item);
        tvCashTime = $(R.id.tv_cash_time);
        tvCash = $(R.id.tv_cash);
        tvCashDirect = $(R.id.tv_cash_direct);
    }

    @Override
    public void setData(CashInfo item) {
        super.setData(item);
        tvCash.setText(item.factmoney);
        tvCashTime.setText(item.dateline);
        tvCashDirect.setText(item.payitemname);
    }
}
