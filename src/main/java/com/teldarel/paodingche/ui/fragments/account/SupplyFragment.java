/*
 * Handles cash withdrawal. onViewCreated reads the stored balance once and shows it with the
 * linked account. submit checks the entered amount against that balance before posting a request.
 * The handler receives the result: 10000 deducts the amount from the stored balance and closes the
 * screen, and 10001 shows the server's message. mAmount carries the submitted value from submit to
 * the handler.
 */
package com.teldarel.paodingche.ui.fragments.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.teldarel.paodingche.support.NoticeUtil;
import cn.teldarel.paodingche.support.http.PdcSPUtils;

import com.loopj.android.http.RequestParams;
import com.teldarel.paodingche.R;
import com.teldarel.paodingche.support.asynchttp.HttpUtil;
import com.teldarel.paodingche.support.helper.PdcSpHelper;
import com.teldarel.paodingche.ui.fragments.base.BaseFragment;

import java.math.BigDecimal;

/**
 * 提现：显示绑定的提现账户和余额，输入金额后提交申请
 */
public class SupplyFragment extends BaseFragment {
    private EditText edtSupplyAmount;
    /**
     * Parsed once when the view is created; unparseable or empty stored text becomes zero, so
     * every positive amount then fails the balance check.
     */
    private BigDecimal mBalance;
    /**
     * Set just before the request so the success branch knows what to deduct.
     */
    private BigDecimal mAmount;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply can arrive after the fragment is detached; returning here avoids using a
            // null activity.
            if (getActivity() == null) {
                return;
            }
            hideWaitDialog();
            switch (msg.what) {
                case 10000:
                    // 本地余额同步扣减，账户页和我的页读取的是同一个值
                    PdcSpHelper.putString("pdc_user_cash", mBalance.subtract(mAmount).toPlainString());
                    Toast.makeText(getActivity(), R.string.str_supply_success, Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                    break;
                case 10001:
                    NoticeUtil.showWarning((String) msg.obj);
                    break;
            }
        }
    };

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_supply;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // layoutInit 在 onCreateView 返回前执行，此时还取不到 getView()，故在这里查找 view
        TextView tvSupplyAccount = (TextView) view.findViewById(R.id.tv_supply_account);
        TextView tvSupplyBalance = (TextView) view.findViewById(R.id.tv_supply_balance);
        edtSupplyAmount = (EditText) view.findViewById(R.id.edt_supply_amount);
        mBalance = toMoney(PdcSPUtils.getUserCash());
        if (mBalance == null) {
            mBalance = BigDecimal.ZERO;
        }
        tvSupplyAccount.setText(getString(R.string.str_supply_account, PdcSPUtils.getUserCashAccount()));
        tvSupplyBalance.setText("账户余额:￥" + mBalance.toPlainString());
        view.findViewById(R.id.btn_supply_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        String amount = edtSupplyAmount.getText().toString().trim();
        if (TextUtils.isEmpty(amount)) {
            NoticeUtil.showWarning(R.string.str_supply_no_amount);
            return;
        }
        BigDecimal value = toMoney(amount);
        // Catches both unparseable text and zero or negative values such as "0" or "-5".
        if (value == null || value.signum() <= 0) {
            NoticeUtil.showWarning(R.string.str_supply_amount_zero);
            return;
        }
        // compareTo ignores scale, so "100.00" against a balance of 100 is allowed.
        if (value.compareTo(mBalance) > 0) {
            NoticeUtil.showWarning(R.string.str_supply_not_enough);
            return;
        }
        mAmount = value;
        RequestParams params = new RequestParams();
        // The trimmed text is sent as typed, not the parsed BigDecimal.
        params.put("money", amount);
        showWaitDialog("请稍等...");
        HttpUtil.getInstance().supplyCash(params, handler);
    }

    /**
     * 金额文本转数字，空或格式不对时为 null
     */
    private static BigDecimal toMoney(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            // BigDecimal accepts forms like "1e2" (value 100) and rejects "12,5" or "¥5", which
            // return null below.
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
