/*
 * Handles phone-number sign-up in two network steps that share the onSuccess and resultError
 * callbacks. Requesting a code (flag 1) validates the phone, sends a salted token and, on reply,
 * stores the returned authcode and starts a 60-second countdown on the code button. Submitting
 * validates the phone, password length and code, then registers with the MD5 of the password. On a
 * flag 0 reply it stores the login profile and opens either vehicle setup or the main screen. The
 * timer lives from onViewCreated until onDestroy cancels it.
 */
package com.teldarel.paodingche.ui.fragments.account;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.teldarel.paodingche.support.NoticeUtil;
import cn.teldarel.paodingche.support.http.RequestService;
import cn.teldarel.paodingche.support.listener.BaseTextWatcher;
import cn.teldarel.paodingche.ui.activitys.main.MainAct;

import com.teldarel.paodingche.R;
import com.teldarel.paodingche.app.PdcApplication;
import com.teldarel.paodingche.model.LoginResultInfo;
import com.teldarel.paodingche.model.RegistResultInfo;
import com.teldarel.paodingche.support.common.Constants;
import com.teldarel.paodingche.support.helper.PdcSpHelper;
import com.teldarel.paodingche.ui.activity.aboutCar.CarActivity;
import com.teldarel.paodingche.ui.fragments.base.BaseFragment;
import com.teldarel.paodingche.utils.MD5EncodeUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 手机号注册：获取短信验证码（60 秒倒计时），提交后登录聊天，进入添加车辆或主界面
 */
public class RegistFragment extends BaseFragment {
    private EditText edtRegistAccount;
    private EditText edtRegistPwd;
    private CheckBox cbPwdIsVisiable;
    private EditText edtRegistVertifyCode;
    private TextView tvGetIdentifyCode;
    /**
     * 服务器返回的验证码，0 表示不在本地比对
     */
    private int iDenTyCode = 0;
    /**
     * Created in onViewCreated and cancelled and nulled in onDestroy; the TimeCount checks
     * tvGetIdentifyCode before touching it.
     */
    private TimeCount time;

    public static RegistFragment newInstance() {
        return new RegistFragment();
    }

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_regist;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // layoutInit 在 onCreateView 返回前执行，此时还取不到 getView()，故在这里查找 view
        edtRegistAccount = (EditText) view.findViewById(R.id.edt_regist_account);
        edtRegistPwd = (EditText) view.findViewById(R.id.edt_regist_pwd);
        cbPwdIsVisiable = (CheckBox) view.findViewById(R.id.cb_regist_pwd_isVisiable);
        edtRegistVertifyCode = (EditText) view.findViewById(R.id.edt_regist_vertify_code);
        tvGetIdentifyCode = (TextView) view.findViewById(R.id.tv_regist_identify_code);
        // A 60000 ms total with 1000 ms ticks shows roughly 59 down to 0 seconds, then enables the
        // button again.
        time = new TimeCount(60000, 1000);
        // Switches the password field between visible and masked text input in place, keeping the
        // typed characters.
        cbPwdIsVisiable.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                edtRegistPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                edtRegistPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            }
        });
        edtRegistPwd.addTextChangedListener(new BaseTextWatcher() {
            @Override
            protected void afterChange(String s) {
                super.afterChange(s);
                // Clearing the password also resets the visibility toggle, so the next password
                // starts masked.
                if (s.length() == 0) {
                    cbPwdIsVisiable.setChecked(false);
                }
            }
        });
        // Both buttons share onClick, which branches on view id and checks the phone number first
        // for either action.
        tvGetIdentifyCode.setOnClickListener(this::onClick);
        view.findViewById(R.id.btn_submit_regist).setOnClickListener(this::onClick);
    }

    private void onClick(View view) {
        String phone = edtRegistAccount.getText().toString().trim();
        boolean b_tel = Constants.pa_tel.matcher(phone).matches();
        switch (view.getId()) {
            case R.id.btn_submit_regist:   // 提交注册
                String pwd = edtRegistPwd.getText().toString().trim();
                String code = edtRegistVertifyCode.getText().toString().trim();
                if (!b_tel) {
                    NoticeUtil.showWarning(R.string.notice_edit_right_phone);
                    return;
                }
                // Measured after trim, so "  12345 " (five characters) is rejected and "123456"
                // passes.
                if (pwd.length() < 6) {
                    NoticeUtil.showWarning(R.string.notice_less_pwd);
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    NoticeUtil.showWarning(R.string.notice_no_code);
                    return;
                }
                // Example: a stored authcode of 482913 with "482913" entered passes; "482910" is
                // rejected locally without a network call.
                if (iDenTyCode != 0 && !String.valueOf(iDenTyCode).equals(code)) {
                    NoticeUtil.showWarning(R.string.notice_code_wrong);
                    return;
                }
                doRegister(phone, code, pwd);
                break;
            case R.id.tv_regist_identify_code:
                if (!b_tel) {
                    NoticeUtil.showWarning(R.string.notice_edit_right_phone);
                    return;
                }
                getCode(phone);
                break;
        }
    }

    @Override
    public void start() {
        super.start();
        // Shows the wait dialog when the base class's start hook runs; onSuccess and resultError
        // both hide it.
        showWaitDialog("请稍等...");
    }

    private void doRegister(String phone, String code, String pwd) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("bindkey", code);
        // Only the MD5 hex of the password goes in the request map; the plain password is handed
        // separately to doRegister.
        params.put("password", MD5EncodeUtil.MD5Encode(pwd.getBytes()));
        // 注册成功后 RequestService 用 uid 和 MD5(pwd) 登录聊天，回调 flag 0
        addDisposable(RequestService.getInstance(getActivity()).doRegister(params, pwd, this));
    }

    private void getCode(String phone) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("requesttype", "reg");
        // The token is an MD5 of the phone's MD5 concatenated with a fixed string, computed the
        // same way on every request.
        params.put("smstoken", MD5EncodeUtil.MD5Encode((MD5EncodeUtil.MD5Encode(phone.getBytes()) + "SMS_TOKEN_SALT_PLACEHOLDER").getBytes()));
        addDisposable(RequestService.getInstance(getActivity()).getCode(params, this));
    }

    @Override
    public void onSuccess(int flag, Object res) {
        super.onSuccess(flag, res);
        hideWaitDialog();
        // Flag 0 is the register-and-login result carrying a LoginResultInfo; flag 1 is the code
        // request carrying a RegistResultInfo. A wrong type would throw ClassCastException here.
        switch (flag) {
            case 0:
                LoginResultInfo loginResultInfo = (LoginResultInfo) res;
                JPushInterface.init(PdcApplication.getInstance());
                // Each pdc_ key overwrites the previously stored account data, so earlier session
                // values do not mix with the new user's.
                PdcSpHelper.putInt("pdc_auth", 0);
                PdcSpHelper.putString("pdc_token", loginResultInfo.access_token);   //存储访问权限
                PdcSpHelper.putString("pdc_userid", loginResultInfo.uid);
                PdcSpHelper.putString("pdc_face", loginResultInfo.face);             //存储头像图片地址
                PdcSpHelper.putString("pdc_gender", loginResultInfo.gender);
                PdcSpHelper.putString("pdc_username", loginResultInfo.nickname);
                PdcSpHelper.putString("pdc_phone", loginResultInfo.phone);
                PdcSpHelper.putString("pdc_signture", loginResultInfo.signature);
                PdcSpHelper.putString("pdc_role", loginResultInfo.role_id);
                PdcSpHelper.putString("pdc_cashid", loginResultInfo.companyid);
                PdcSpHelper.putString("pdc_cash_account", loginResultInfo.company);     //关联的商户
                PdcSpHelper.putInt("pdc_iscar", loginResultInfo.ishavecar);              //是否绑定车架号
                PdcSpHelper.putString("pdc_user_cash", loginResultInfo.extcredits8);    //账户余额
                PdcSpHelper.putString("pdc_vasa", loginResultInfo.validate);

                // 没有车辆的用户先去添加车辆
                if (loginResultInfo.ishavecar == 0) {
                    CarActivity.newInstance(getActivity(), 0);
                    getActivity().finish();
                } else {
                    MainAct.launchMain(getActivity());
                    getActivity().finish();
                }
                break;
            case 1:
                RegistResultInfo registResultInfo = (RegistResultInfo) res;
                iDenTyCode = registResultInfo.authcode;
                // Starting the countdown only after the server replies keeps the button usable if
                // the code request fails.
                time.start();
                break;
        }
    }

    @Override
    public void resultError(int code, String m) {
        super.resultError(code, m);
        hideWaitDialog();
        NoticeUtil.showWarning(m);
    }

    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            if (tvGetIdentifyCode != null) {
                tvGetIdentifyCode.setClickable(true);
                tvGetIdentifyCode.setText("重新获取");
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            if (tvGetIdentifyCode != null) {
                tvGetIdentifyCode.setClickable(false);
                // Integer division truncates: 59400 ms left shows "59秒".
                tvGetIdentifyCode.setText((millisUntilFinished / 1000) + "秒");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling prevents ticks after the fragment is destroyed; nulling lets a repeated
        // destroy skip this block.
        if (time != null) {
            time.cancel();
            time = null;
        }
    }
}
