/*
 * Resets a forgotten password with a phone number, an SMS verification code and a new password.
 * onClick checks the input and calls either getCode or postPwd, which send parameter maps through
 * RequestService with this fragment as the callback. The shared onSuccess tells the two replies
 * apart by flag. A code reply stores the returned auth code in iDenTyCode and starts the 60-second
 * TimeCount, which disables the resend label until it finishes. A reset reply closes the activity.
 * The wait dialog shown in start is hidden in both onSuccess and resultError.
 */
package com.teldarel.findcarowner.ui.fragments.account;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.teldarel.findcarowner.support.NoticeUtil;
import cn.teldarel.findcarowner.support.http.RequestService;
import cn.teldarel.findcarowner.support.listener.BaseTextWatcher;
import cn.teldarel.findcarowner.ui.widgt.ClearEditText;

import com.teldarel.findcarowner.R;
import com.teldarel.findcarowner.model.RegistResultInfo;
import com.teldarel.findcarowner.support.common.Constants;
import com.teldarel.findcarowner.ui.fragments.base.BaseFragment;
import com.teldarel.findcarowner.ui.widgt.FancyButton;
import com.teldarel.findcarowner.utils.MD5EncodeUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;

/**
 * 忘记密码界面
 *
 */
public class ForgetPwdFragment extends BaseFragment {


    @BindView(R.id.edt_forgetPwd_account)
    ClearEditText edtForgetPwdAccount;
    @BindView(R.id.edt_forgetPwd_pwd)
    ClearEditText edtForgetPwdPwd;
    @BindView(R.id.cb_pwd_isVisiable)
    CheckBox cbPwdIsVisiable;
    @BindView(R.id.edt_forgetPwd_vertify_code)
    ClearEditText edtForgetPwdVertifyCode;
    @BindView(R.id.tv_get_identify_code)
    TextView tvGetIdentifyCode;
    @BindView(R.id.btn_submit_forgetPwd)
    FancyButton btnSubmitForgetPwd;

    public static ForgetPwdFragment newInstance() {
        return new ForgetPwdFragment();
    }

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_forget_pwd;
    }

    /**
     * Auth code from the last code reply; 0 until one arrives, and while it is 0 the entered code
     * is not checked locally.
     */
    private int iDenTyCode = 0;

    @Override
    protected void layoutInit(Bundle savedInstanceSate) {
        super.layoutInit(savedInstanceSate);
        // Built here but started only after a code reply, so the countdown reflects a code that
        // was actually sent.
        time = new TimeCount(60000, 1000);
        // 选择是否显示输入状态
        cbPwdIsVisiable.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                edtForgetPwdPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                edtForgetPwdPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        });
        // When the field is emptied the checkbox is unchecked, so the next entry starts out
        // masked.
        edtForgetPwdPwd.addTextChangedListener(new BaseTextWatcher() {
            @Override
            protected void afterChange(String s) {
                super.afterChange(s);
                if (s.length() == 0) {
                    cbPwdIsVisiable.setChecked(false);
                }
            }
        });
    }

    @OnClick({R.id.btn_submit_forgetPwd, R.id.tv_get_identify_code})
    public void onClick(View view) {
        // The trimmed account is matched against Constants.pa_tel once, before the switch, and
        // both buttons use the result.
        Matcher matcher_tel = Constants.pa_tel.matcher(edtForgetPwdAccount.getText().toString().trim());
        Boolean b_tel = matcher_tel.matches();
        switch (view.getId()) {
            case R.id.btn_submit_forgetPwd:

                // Checks run in this order and stop at the first failure: phone format, password
                // under 6 characters, empty code, code different from the stored auth code.
                if (!b_tel) {
                    NoticeUtil.showWarning(R.string.notice_edit_right_phone);
                } else if (edtForgetPwdPwd.getText().toString().trim().length() < 6) {
                    NoticeUtil.showWarning(R.string.notice_less_pwd);
                } else if (TextUtils.isEmpty(edtForgetPwdVertifyCode.getText().toString().trim())) {
                    NoticeUtil.showWarning(R.string.notice_no_code);
                } else if ((iDenTyCode != 0) && iDenTyCode != Integer.parseInt(edtForgetPwdVertifyCode.getText().toString().trim())) {
                    NoticeUtil.showWarning(R.string.notice_code_wrong);
                } else if (TextUtils.isEmpty(edtForgetPwdPwd.getText().toString().trim())) {
                    NoticeUtil.showWarning(R.string.notice_no_pwd);
                } else {
                    postPwd(edtForgetPwdAccount.getText().toString().trim(), edtForgetPwdVertifyCode.getText().toString().trim(),
                            edtForgetPwdPwd.getText().toString().trim());
                }
                break;
            case R.id.tv_get_identify_code:
                if (!b_tel) {
                    NoticeUtil.showWarning(R.string.notice_edit_right_phone);
                } else {
                    getCode(edtForgetPwdAccount.getText().toString().trim());
                }
                break;
        }
    }


    @Override
    public void start() {
        // Called at request start; the dialog stays up until onSuccess or resultError hides it.
        super.start();
        showWaitDialog("请稍等...");
    }

    /**
     * 更改密码
     *
     * @param phone 手机号
     * @param pwd   密码
     */
    private void postPwd(String phone, String code, String pwd) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("bindkey", code);//核对码
        params.put("newpassword", MD5EncodeUtil.MD5Encode(pwd.getBytes()));
        params.put("confirmpwd", MD5EncodeUtil.MD5Encode(pwd.getBytes()));
        addDisposable(RequestService.getInstance(getActivity()).forgetPwd(this, params));
    }

    //获取验证码
    private void getCode(String phone) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("requesttype", "forgetpwd");
        // smstoken is MD5 applied to the text of MD5(phone) followed by a fixed string, so it
        // depends only on the phone number.
        params.put("smstoken", MD5EncodeUtil.MD5Encode((MD5EncodeUtil.MD5Encode(phone.getBytes()) + "YOUR_SMS_TOKEN_SALT").getBytes()));
        addDisposable(RequestService.getInstance(getActivity()).getCode(params, this));
    }

    @Override
    public void onSuccess(int flag, Object res) {
        super.onSuccess(flag, res);
        hideWaitDialog();
        switch (flag) {
            case 0:
                Toast.makeText(getActivity(), "重置成功，请用新密码登录", Toast.LENGTH_SHORT).show();
                getActivity().finish();
                break;
            case 1:
                // The reply must be a RegistResultInfo; its authcode becomes the value the submit
                // check compares against.
                RegistResultInfo registResultInfo = (RegistResultInfo) res;
                iDenTyCode = registResultInfo.authcode;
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



    //================获取验证码==========================

    private TimeCount time;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (time != null) {
            time.cancel();
            time = null;
        }
    }

    /**
     * Disables the resend label while counting down and re-enables it at the end; the null checks
     * cover views cleared by unbinding.
     */
    private class TimeCount extends CountDownTimer {//计时器，显示已获取验证码

        public TimeCount(long miliInFuture, long countDownInterval) {
            super(miliInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            if (tvGetIdentifyCode != null) {
                tvGetIdentifyCode.setClickable(true);

                tvGetIdentifyCode.setText("重新获取");
            }

        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            if (tvGetIdentifyCode != null) {
                tvGetIdentifyCode.setClickable(false);
                // Whole seconds remaining are shown, truncated; 45300 ms left shows "45秒".
                tvGetIdentifyCode.setText(millisUntilFinished / 1000 + "秒");
            }
        }
    }
}
