/*
 * Binds a withdrawal account: two check boxes act as one exclusive choice stored in supplyType,
 * and the text field gives the account name. onClick validates both and sends them through
 * HttpUtil.saveAccount after showing a progress dialog. The reply arrives on handler and always
 * closes the dialog first. On 10000 the returned id and name are stored through PdcSPUtils and
 * AccountActivity opens with 5; on 10001 a failure Snackbar appears.
 */
package com.teldarel.carnum.ui.activity.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.teldarel.carnum.support.http.PdcSPUtils;
import cn.teldarel.carnum.ui.activitys.account.AccountActivity;

import com.loopj.android.http.RequestParams;
import com.teldarel.carnum.R;
import com.teldarel.carnum.model.SupplyInfo;
import com.teldarel.carnum.support.asynchttp.HttpUtil;
import com.teldarel.carnum.ui.activity.base.BaseActivity;
import com.teldarel.carnum.ui.widgt.SmoothCheckBox;

/**
 * 提现设置，绑定提现账号
 */
public class PreCashSetAct extends BaseActivity {

    @BindView(R.id.checkBox_wetchat)
    SmoothCheckBox checkBoxWetchat;
    @BindView(R.id.checkBox_alipay)
    SmoothCheckBox checkBoxAlipay;
    @BindView(R.id.editAccount)
    EditText editAccount;
    @BindView(R.id.input_layout_account)
    TextInputLayout inputLayoutAccount;

    /**
     * "0" until a box is checked, then "1" for checkBoxAlipay or "2" for checkBoxWetchat; it is
     * sent as accountitemid.
     */
    private String supplyType = "0";

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // Closed before the switch so the dialog goes away for every message code,
                // including unknown ones.
                hideDialog();
                switch (msg.what) {
                    case 10000:
                        SupplyInfo supplyInfo = (SupplyInfo) msg.obj;
                        // The empty-string prefix turns the returned id into a String whatever its
                        // numeric type.
                        PdcSPUtils.setCashId("" + supplyInfo.accountitemid);
                        PdcSPUtils.setCashAccount(supplyInfo.accountname);
                        AccountActivity.newInstance(PreCashSetAct.this, 5);
                        break;

                    case 10001:
                        Snackbar.make(findViewById(android.R.id.content), "保存失败", Snackbar.LENGTH_SHORT).show();
                        break;
                }
            } catch (Exception e) {

            }

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pre_cash_set;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        showBackButton(true);
        setTitle("绑定提现账号");
        // Checking one box clears the other, so at most one is checked; unchecking leaves
        // supplyType alone, but onClick rejects the state where neither is checked.
        checkBoxAlipay.setOnCheckedChangeListener((checkBox, isOpened) -> {
            if (isOpened) {
                supplyType = "1";
                checkBoxWetchat.setChecked(false);
            }
        });

        checkBoxWetchat.setOnCheckedChangeListener((checkBox, isOpened) -> {
            if (isOpened) {
                supplyType = "2";
                checkBoxAlipay.setChecked(false);
            }
        });

        editAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clears the error on every edit, so a message set by onClick disappears as soon
                // as the user types.
                if (s.toString().trim().length() >= 0) {

                    inputLayoutAccount.setErrorEnabled(false);
                    inputLayoutAccount.setError("");
                }
            }
        });
    }

    @OnClick(R.id.btn_login)
    public void onClick() {
        // Reaching past this check means one box is checked, and supplyType then matches it
        // because it was set by that box's last check.
        if (!checkBoxAlipay.isChecked() && !checkBoxWetchat.isChecked()) {
            Snackbar.make(findViewById(android.R.id.content), "请选择提现方式", Snackbar.LENGTH_SHORT).show();
            return;
        }

        // trim makes an all-spaces account count as empty, and the same trimmed text is what gets
        // sent.
        if (TextUtils.isEmpty(editAccount.getText().toString().trim())) {
            inputLayoutAccount.setErrorEnabled(true);
            inputLayoutAccount.setError("请输入提现账号");
            return;
        }
        showIndeterminateProgressDialog(false, "保存中...", this);
        RequestParams params = new RequestParams();
        params.put("accountitemid", supplyType);
        params.put("accountname", editAccount.getText().toString().trim());
        HttpUtil.getInstance().saveAccount(params, handler);
    }
}
