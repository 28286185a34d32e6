/*
 * Runs a password-reset form in which the user requests an SMS code for a phone number, waits out
 * a 60-second resend countdown, then submits the code with a new password. Both requests go
 * through RequestService with this fragment as the callback. Replies come back to onSuccess, where
 * flag 1 stores the returned code and starts the countdown and flag 0 finishes the host activity.
 * Errors come back to resultError. iDenTyCode is shared between these steps, because the submit
 * check compares the typed code against it once it is non-zero.
 */
package com.teldarel.carnum.ui.fragments.account;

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

import cn.teldarel.carnum.support.NoticeUtil;
import cn.teldarel.carnum.support.http.RequestService;
import cn.teldarel.carnum.support.listener.BaseTextWatcher;
import cn.teldarel.carnum.ui.widgt.ClearEditText;

import com.teldarel.carnum.R;
import com.teldarel.carnum.model.RegistResultInfo;
import com.teldarel.carnum.support.common.Constants;
import com.teldarel.carnum.ui.fragments.base.BaseFragment;
import com.teldarel.carnum.ui.widgt.FancyButton;
import com.teldarel.carnum.utils.MD5EncodeUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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

    /**
     * The resend countdown, and the code from the last successful code request. The code stays 0
     * until a code request succeeds.
     */
    private TimeCount time;
    private int iDenTyCode = 0;


    public static ForgetPwdFragment newInstance() {
        return new ForgetPwdFragment();
    }

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_forget_pwd;
    }

    @Override
    protected void layoutInit(Bundle savedInstanceSate) {
        super.layoutInit(savedInstanceSate);
        // Counts down 60000 ms and ticks every 1000 ms.
        time = new TimeCount(60000, 1000);
        // Switches the password field between visible and masked input.
        cbPwdIsVisiable.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                edtForgetPwdPwd.setInputType
                        (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                edtForgetPwdPwd.setInputType
                        (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        });

        edtForgetPwdPwd.addTextChangedListener(new BaseTextWatcher() {
            @Override
            protected void afterChange(String s) {
                super.afterChange(s);
                // Clearing the field unchecks the box, so masking comes back.
                if (s.length() == 0) {
                    cbPwdIsVisiable.setChecked(false);
                }
            }
        });
    }


    @OnClick(value = {R.id.btn_submit_forgetPwd, R.id.tv_get_identify_code})
    public void onClick(View view) {

        // The phone pattern is checked once against the trimmed account text, and both buttons use
        // the result.
        Pattern pa_tel = Constants.pa_tel;

        Matcher matcher_tel = pa_tel.matcher(edtForgetPwdAccount.getText().toString().trim());

        Boolean b_tel = matcher_tel.matches();

        switch (view.getId()) {
            case R.id.btn_submit_forgetPwd:
                // Checks run in order: phone format, password length of at least 6, code present,
                // code match, and finally the post. For example, a valid phone with password
                // "12345" stops at the length warning.
                if (!b_tel) {
                    NoticeUtil.showWarning(R.string.notice_edit_right_phone);
                    return;
                } else if (edtForgetPwdPwd.getText().toString().trim().length() < 6) {
                    NoticeUtil.showWarning(R.string.notice_less_pwd);
                } else if (TextUtils.isEmpty(edtForgetPwdVertifyCode.getText().toString().trim())) {
                    NoticeUtil.showWarning(R.string.notice_no_code);
                } else {
                    // When iDenTyCode is 0 because no code has been received yet, the local match
                    // is skipped and the code goes to the server unchecked.
                    if (iDenTyCode != 0 && iDenTyCode != Integer.parseInt(edtForgetPwdVertifyCode.getText().toString().trim())) {
                        NoticeUtil.showWarning(R.string.notice_code_wrong);
                        return;
                    } else if (TextUtils.isEmpty(edtForgetPwdPwd.getText().toString().trim())) {
                        NoticeUtil.showWarning(R.string.notice_no_pwd);
                    } else {
                        postPwd(edtForgetPwdAccount.getText().toString().trim(),
                                edtForgetPwdVertifyCode.getText().toString().trim(),
                                edtForgetPwdPwd.getText().toString().trim());
                    }
                }
                break;
            case R.id.tv_get_identify_code://发送短信验证码
                if (!b_tel) {
                    NoticeUtil.showWarning(R.string.notice_edit_right_phone);
                    return;
                } else {
                    getCode(edtForgetPwdAccount.getText().toString().trim());
                }
                break;
        }


    }

    @Override
    public void start() {
        super.start();
        showWaitDialog("请稍等...");
    }


    /**
     * The password is sent only as its MD5 hash, and the same hash fills both the new and confirm
     * fields.
     */
    private void postPwd(String phone, String code, String pwd) {

        Map<String, Object> params = new HashMap();
        params.put("mobile", phone);
        params.put("bindkey", code);
        params.put("newpassword", MD5EncodeUtil.MD5Encode(pwd.getBytes()));
        params.put("confirmpwd", MD5EncodeUtil.MD5Encode(pwd.getBytes()));

        addDisposable(RequestService.getInstance(getActivity()).forgetPwd(this, params));
    }


    private void getCode(String phone) {
        Map<String, Object> params = new HashMap();
        params.put("mobile", phone);
        params.put("requesttype", "forgetpwd");
        // smstoken is MD5 applied to (MD5 of the phone bytes plus a fixed suffix string).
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
                RegistResultInfo registResultInfo = (RegistResultInfo) res;
                iDenTyCode = registResultInfo.authcode;
                time.start();
                break;
        }
    }

    @Override
    public void resultError(int code, String message) {
        super.resultError(code, message);
        hideWaitDialog();
        NoticeUtil.showWarning(message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (time != null) {
            time.cancel();
            time.onFinish();
            time = null;
        }
    }

    //计时器
    private class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The view field can be null after ButterKnife unbinds it while the timer is still
            // running. The label shows whole seconds left, so 59000 ms gives "59秒".
            if (tvGetIdentifyCode != null) {
                tvGetIdentifyCode.setClickable(false);
                tvGetIdentifyCode.setText(millisUntilFinished / 1000 +
                        "秒");
            }
        }

        @Override
        public void onFinish() {
            // Makes the code button clickable again and shows the resend text.
            if (tvGetIdentifyCode != null) {
                tvGetIdentifyCode.setClickable(true);
                tvGetIdentifyCode.setText("重新获取");
            }
        }

    }
}
