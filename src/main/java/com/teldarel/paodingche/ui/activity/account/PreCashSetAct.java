/*
 * Binds a withdrawal account. Two check boxes pick the method, an edit field takes the account
 * name, and the button sends both to the server. The box listeners keep at most one box checked
 * and record the choice in supplyType. On click the input is validated, a progress dialog is
 * shown, and HttpUtil.saveAccount reports back through the handler. On success the handler stores
 * the returned id and name with PdcSPUtils and opens AccountActivity; on failure it shows a
 * snackbar.
 */
package com.teldarel.paodingche.ui.activity.account;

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

import cn.teldarel.paodingche.support.http.PdcSPUtils;
import cn.teldarel.paodingche.ui.activitys.account.AccountActivity;

import com.loopj.android.http.RequestParams;
import com.teldarel.paodingche.R;
import com.teldarel.paodingche.model.SupplyInfo;
import com.teldarel.paodingche.support.asynchttp.HttpUtil;
import com.teldarel.paodingche.ui.activity.base.BaseActivity;
import com.teldarel.paodingche.ui.widgt.SmoothCheckBox;

public class PreCashSetAct extends BaseActivity {
    @BindView(R.id.checkBox_wetchat)
    SmoothCheckBox checkBoxWetchat;
    @BindView(R.id.checkBox_alipay)
    SmoothCheckBox checkBoxAlipay;
    @BindView(R.id.editAccount)
    EditText editAccount;
    @BindView(R.id.input_layout_account)
    TextInputLayout inputLayoutAccount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pre_cash_set;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        showBackButton(true);
        setTitle("绑定提现账号");
        // Checking a box sets its code and unchecks the other box. Unchecking sets nothing, so
        // supplyType keeps the last checked box's code.
        checkBoxAlipay.setOnCheckedChangeListener((smoothCheckBox, checked) -> {
            if(checked){
                supplyType="1";
                checkBoxWetchat.setChecked(false);
            }
        });
        checkBoxWetchat.setOnCheckedChangeListener((smoothCheckBox, checked) -> {
            if(checked){
               supplyType="2";
               checkBoxAlipay.setChecked(false);
            }
        });
        // Clears the error shown by onClick as soon as the field's text changes.
        editAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(editable.toString().trim().length()>=0){
                    inputLayoutAccount.setErrorEnabled(false);
                    inputLayoutAccount.setError("");
                }
            }
        });
    }
    /**
     * Stays "0" until a box is checked. Because onClick refuses when neither box is checked, the
     * value it sends is "1" or "2" and matches the checked box.
     */
    private String supplyType="0";
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // Hidden before the switch, so the dialog from onClick closes on success, on
                // failure and on any other code.
                hideDialog();
                switch (msg.what){
                    case 10000://保存成功
                        SupplyInfo supplyInfo= (SupplyInfo) msg.obj;
                        // The numeric id is turned into a string by concatenating it with an empty
                        // string.
                        PdcSPUtils.setCashId(supplyInfo.accountitemid+"");
                        PdcSPUtils.setCashAccount(supplyInfo.accountname);
                        AccountActivity.newInstance(PreCashSetAct.this,5);
                        break;
                    case 10001://保存失败
                        Snackbar.make(findViewById(android.R.id.content),"保存失败",Snackbar.LENGTH_SHORT).show();
                        break;
                }
            }catch (Exception e){

            }
        }
    };
    @OnClick(R.id.btn_login)
    public void onClick() {
        // The method is checked before the account. With neither chosen, only the method snackbar
        // appears and the field error is not set.
        if(!checkBoxAlipay.isChecked()&&!checkBoxWetchat.isChecked()){
            Snackbar.make(findViewById(android.R.id.content),"请选择提现方式",Snackbar.LENGTH_SHORT).show();
            return;
        }

        if(TextUtils.isEmpty(editAccount.getText().toString().trim())){
            inputLayoutAccount.setErrorEnabled(true);
            inputLayoutAccount.setError("请输入提现账号");
        }else {
            // The dialog is shown before the request and is dismissed by the handler when the
            // reply arrives.
            showIndeterminateProgressDialog(false,"保存中...",this);
            RequestParams params=new RequestParams();
            // The chosen method code is sent under the key "accountitemid".
            params.put("accountitemid",supplyType);
            params.put("accountname",editAccount.getText().toString().trim());
            HttpUtil.getInstance().saveAccount(params,handler);
        }
    }
}
