/*
 * Shows one cash record in a list row. setData copies the CashInfo fields factmoney, dateline and
 * payitemname into three text views that the constructor found once.
 */
package cn.teldarel.paodingche.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.teldarel.carnum.R;
import com.teldarel.paodingche.model.CashInfo;

public class CashHolder extends BaseViewHolder<CashInfo> {
    TextView tvCashTime,tvCash,tvCashDirect;
    public CashHolder(ViewGroup parent) {
        super(parent, R.layout.cash_item);
        tvCashTime = $(R.id.tv_chatcontent);
        tvCash = $(R.id.tv_cash_direct);
        tvCashDirect = $(R.id.tv_cash_time);
    }

    @Override
    public void setData(CashInfo data) {
        super.setData(data);
        tvCash.setText(data.factmoney);
        tvCashTime.setText(data.dateline);
        tvCashDirect.setText(data.payitemname);
    }
}
