/*
 * Shows one CashInfo record as three texts: the actual amount, its time and the payment item name.
 * Each is copied straight from the model's public fields with no formatting.
 */
package cn.teldarel.carnum.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.teldarel.carnum.R;
import com.teldarel.carnum.model.CashInfo;

public class CashHolder extends BaseViewHolder<CashInfo> {
    TextView tvCashTime;
    TextView tvCash;
    TextView tvCashDirect;

    public CashHolder(ViewGroup parent) {
        super(parent, R.layout.cash_item);
        tvCashTime = (TextView) $(R.id.tv_cash_time);
        tvCash = (TextView) $(R.id.tv_cash);
        tvCashDirect = (TextView) $(R.id.tv_cash_direct);
    }

    @Override
    public void setData(CashInfo data) {
        super.setData(data);
        // Values are set as given, and a null field leaves its TextView empty.
        tvCash.setText(data.factmoney);
        tvCashTime.setText(data.dateline);
        tvCashDirect.setText(data.payitemname);
    }
}
