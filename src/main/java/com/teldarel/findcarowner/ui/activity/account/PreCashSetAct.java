/*
 * Lets the user bind a withdrawal account. Two check boxes pick Alipay or WeChat, the choice is
 * kept in supplyType, and an edit field takes the account name. onClick validates both, shows a
 * progress dialog and sends them through HttpUtil.saveAccount. The handler then hides the dialog.
 * On success it stores the returned id and name in PdcSPUtils and opens AccountActivity; on
 * failure it shows a Snackbar.
 */
package com.teldarel.findcarowner.ui.activity.account;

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

import cn.teldarel.findcarowner.support.http.PdcSPUtils;
import cn.teldarel.findcarowner.ui.activitys.account.AccountActivity;

import com.loopj.android.http.RequestParams;
import com.teldarel.findcarowner.R;
import com.teldarel.findcarowner.model.SupplyInfo;
import com.teldarel.findcarowner.support.asynchttp.HttpUtil;
import com.teldarel.findcarowner.ui.activity.base.BaseActivity;
import com.teldarel.findcarowner.ui.widgt.SmoothCheckBox;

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
     * Set by the check box listeners and sent as accountitemid; unchecking a box does not reset
     * it, but onClick sends nothing unless one box is checked.
     */
    private String supplyType = "0";//0-未选择 1-支付宝 2-微信


    /**
     * Receives the saveAccount reply: what 10000 carries a SupplyInfo, 10001 means the save
     * failed. The dialog is hidden first for either outcome, and exceptions thrown while handling
     * are caught and ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                hideDialog();
                switch (msg.what) {
                    case 10000:
                        SupplyInfo supplyInfo = (SupplyInfo) msg.obj;
                        PdcSPUtils.setCashId("" + supplyInfo.accountitemid);
                        PdcSPUtils.setCashAccount(supplyInfo.accountname);
                        AccountActivity.newInstance(PreCashSetAct.this,5);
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
        // Checking one box unchecks the other, which keeps the two exclusive; supplyType changes
        // only when a box becomes checked.
        checkBoxAlipay.setOnCheckedChangeListener((checkBox, isChecked) -> {
            if (isChecked) {
               supplyType = "1";
               checkBoxWetchat.setChecked(false);
            }
        });
        checkBoxWetchat.setOnCheckedChangeListener((checkBox, isChecked) -> {
            if (isChecked) {
                supplyType = "2";
                checkBoxAlipay.setChecked(false);
            }
        });
        editAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit hides the error that onClick shows for an empty account.
                if (s.toString().trim().length() >= 0) {
                    inputLayoutAccount.setErrorEnabled(false);
                    inputLayoutAccount.setError("");
                }
            }
        });
    }


    @OnClick(R.id.btn_login)
    public void onClick() {
        // Checks in order, first that a method is selected, then that the trimmed account is not
        // blank. For example, with Alipay checked and account "  abc  ", it sends accountitemid 1
        // and accountname abc.
        if (checkBoxAlipay.isChecked() || checkBoxWetchat.isChecked()) {
            if (TextUtils.isEmpty(editAccount.getText().toString().trim())) {
                inputLayoutAccount.setErrorEnabled(true);
                inputLayoutAccount.setError("请输入提现账号");
            }else {
                showIndeterminateProgressDialog(false,"保存中...",this);
                RequestParams params = new RequestParams();
                params.put("accountitemid",supplyType);//1-支付宝 2-微信
                params.put("accountname",editAccount.getText().toString().trim());
                HttpUtil.getInstance().saveAccount(params,handler);
            }
        }else {
            Snackbar.make(findViewById(android.R.id.content), "请选择提现方式", Snackbar.LENGTH_SHORT).show();
        }
    }
}
