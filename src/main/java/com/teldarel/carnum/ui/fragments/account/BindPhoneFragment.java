/*
 * Binds a phone number to the account after the user enters a phone, a password and an SMS code,
 * and lets the user request that code first. onClick checks the input and calls either getCode or
 * postRegist. Each of these shows a wait dialog and hands the shared handler to HttpUtil, and the
 * handler hides the dialog and acts on msg.what. A code reply stores the returned authcode and
 * starts the 60-second TimeCount, which locks the code link while it ticks. A bind success saves
 * the returned profile through PdcSpHelper and finishes the activity with RESULT_OK.
 */
package com.teldarel.carnum.ui.fragments.account;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.teldarel.carnum.support.NoticeUtil;
import cn.teldarel.carnum.support.listener.BaseTextWatcher;
import cn.teldarel.carnum.ui.widgt.ClearEditText;

import com.loopj.android.http.RequestParams;
import com.teldarel.carnum.R;
import com.teldarel.carnum.model.LoginAuthResultInfo;
import com.teldarel.carnum.model.RegistResultInfo;
import com.teldarel.carnum.support.asynchttp.HttpUtil;
import com.teldarel.carnum.support.common.Constants;
import com.teldarel.carnum.support.helper.PdcSpHelper;
import com.teldarel.carnum.support.lib.LiveViewManager;
import com.teldarel.carnum.support.lib.PdcPreference;
import com.teldarel.carnum.support.theme.ThemeManager;
import com.teldarel.carnum.ui.fragments.base.BaseFragment;
import com.teldarel.carnum.ui.widgt.FancyButton;
import com.teldarel.carnum.utils.ColorUtils;
import com.teldarel.carnum.utils.MD5EncodeUtil;

import java.util.regex.Matcher;

/**
 * A simple bindPhone fragment.
 */

public class BindPhoneFragment extends BaseFragment {

    @BindView(R.id.edt_bind_account)
    ClearEditText edtBindAccount;
    @BindView(R.id.edt_bind_pwd)
    ClearEditText edtBindPwd;
    @BindView(R.id.cb_pwd_isVisiable)
    CheckBox cbPwdIsVisiable;
    @BindView(R.id.edt_bind_vertify_code)
    ClearEditText edtBindVertifyCode;
    @BindView(R.id.tv_get_identify_code)
    TextView tvGetIdentifyCode;
    @BindView(R.id.btn_submit_bind)
    FancyButton btnSubmitBind;

    /**
     * Created in layoutInit, started by the handler when a code arrives, and cancelled and set to
     * null in onDestroy.
     */
    private TimeCount time;
    /**
     * Zero means no code has been received yet; onClick compares the typed code only when this is
     * nonzero, so before any reply the local check is skipped.
     */
    private int iDenTyCode = 0;//验证码

    public static BindPhoneFragment newInstance() {
        return new BindPhoneFragment();
    }

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_bind_phone;
    }

    @Override
    protected void layoutInit(Bundle savedInstanceSate) {
        super.layoutInit(savedInstanceSate);
        // Runs for 60000 ms with a tick every 1000 ms, so the code link stays disabled for about a
        // minute after each successful request.
        time = new TimeCount(60000, 1000);
        // Re-applies the theme colour to the submit button whenever the THEME preference changes.
        // The null check skips the update while the button is not bound.
        LiveViewManager.registerView(PdcPreference.THEME, this, key -> {
            if (btnSubmitBind != null) {
                btnSubmitBind.setFocusBackgroundColor(ColorUtils.lighten(ThemeManager.getThemeColor()));
                btnSubmitBind.setBackgroundColor(ThemeManager.getThemeColor());
            }
        });
        // Shows or hides the password by switching the field between the visible-password and
        // password input types.
        cbPwdIsVisiable.setOnCheckedChangeListener(((buttonView, isChecked) -> {
            if (isChecked) {
                edtBindPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

            } else {
                edtBindPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        }));

        edtBindPwd.addTextChangedListener(new BaseTextWatcher() {
            @Override
            protected void afterChange(String s) {
                super.afterChange(s);
                // Clearing the password unchecks the box, and through the listener above the field
                // falls back to hidden input.
                if (s.length() == 0) {
                    cbPwdIsVisiable.setChecked(false);
                }

            }
        });
    }


    /**
     * Both views share this handler, and the phone regex result below is computed first for either
     * click.
     */
    @OnClick({R.id.tv_get_identify_code, R.id.btn_submit_bind})
    public void onClick(View view) {
        // matches() requires the whole trimmed text to fit Constants.pa_tel, not just a part of
        // it.
        Matcher matcher_tel = Constants.pa_tel.matcher(edtBindAccount.getText().toString().trim());
        Boolean b_tel = matcher_tel.matches();
        switch (view.getId()) {
            case R.id.btn_submit_bind:
                if (!b_tel) {
                    NoticeUtil.showWarning("请输入正确手机号码");
                    return;
                }
                if (TextUtils.isEmpty(edtBindPwd.getText().toString().trim())) {
                    NoticeUtil.showWarning("密码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(edtBindVertifyCode.getText().toString().trim())) {
                    NoticeUtil.showWarning("验证码不能为空");
                    return;
                }
                // Example: if the reply gave authcode 4821, typing 4821 passes and typing 1234
                // shows the error; while iDenTyCode is still 0 any non-empty code goes on to
                // postRegist.
                if (iDenTyCode != 0 && iDenTyCode != Integer.parseInt(edtBindVertifyCode.getText().toString().trim())) {
                    NoticeUtil.showWarning("验证码错误");
                    return;
                }
                postRegist(edtBindAccount.getText().toString().trim(), edtBindPwd.getText().toString().trim(), edtBindVertifyCode.getText().toString().trim());
                break;
            case R.id.tv_get_identify_code:
                if (!b_tel) {
                    NoticeUtil.showWarning("请输入正确手机号码");
                    return;
                }
                getCode(edtBindAccount.getText().toString().trim());
                break;
        }
    }

    private void getCode(String phone) {
        showWaitDialog("获取中...");
        RequestParams params = new RequestParams();
        params.put("mobile", phone);
        // The request type "reg" is sent together with the phone number and a token derived from
        // it.
        params.put("requesttype", "reg");
        // The token is the MD5 of a string made of the MD5 of the phone bytes followed by a fixed
        // suffix.
        params.put("smstoken", MD5EncodeUtil.MD5Encode((MD5EncodeUtil.MD5Encode(phone.getBytes()) + "YOUR_SMS_TOKEN_SALT").getBytes()));
        HttpUtil.getInstance().DoGetIdentifyCode(params, handler);
    }

    private void postRegist(String phone, String pwd, String code) {
        showWaitDialog("绑定中...");
        RequestParams params = new RequestParams();
        params.put("mobile", phone);
        params.put("bind_key", code);
        // Only the MD5 hash of the password goes into the params. The plain password is also
        // passed to DoPostBindPhone as a separate argument, together with the activity.
        params.put("password", MD5EncodeUtil.MD5Encode(pwd.getBytes()));
        HttpUtil.getInstance().DoPostBindPhone(params, pwd, handler, getActivity());
    }


    /**
     * Drives the text and clickability of the get-code link; the null checks skip updates after
     * the link has been unbound.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            if (null != tvGetIdentifyCode) {
                tvGetIdentifyCode.setClickable(true);
                tvGetIdentifyCode.setText("重新获取");
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示

            if (null != tvGetIdentifyCode) {


                tvGetIdentifyCode.setClickable(false);
                // Integer division gives whole seconds left, so 45300 ms left shows "45秒".
                tvGetIdentifyCode.setText(millisUntilFinished / 1000 + "秒");
            }
        }
    }

    /**
     * The handler is built with the no-argument constructor, so it runs on the looper of the
     * thread that creates the fragment. hideWaitDialog runs before the switch, so the dialog
     * closes for any message code, including codes not listed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                hideWaitDialog();
                switch (msg.what) {
                    case 10005: {
                        RegistResultInfo registResultInfo = (RegistResultInfo) msg.obj;
                        // The code is stored before the timer starts, so the submit check in
                        // onClick can use it as soon as the link is locked.
                        iDenTyCode = registResultInfo.authcode;
                        time.start();
                    }
                    break;
                    case 10001: {
                        String errorInfp = (String) msg.obj;
                        NoticeUtil.showError(errorInfp);
                    }
                    break;
                    case 10007: {
                        LoginAuthResultInfo loginResultInfo = (LoginAuthResultInfo) msg.obj;
                        // Copies the profile from the reply into preferences under pdc_ keys;
                        // every field is stored as a string except ishavecar, which is stored as
                        // an int.
                        PdcSpHelper.putString("pdc_token", loginResultInfo.access_token);
                        PdcSpHelper.putString("pdc_userid", loginResultInfo.uid);
                        PdcSpHelper.putString("pdc_face", loginResultInfo.face);
                        PdcSpHelper.putString("pdc_gender", loginResultInfo.gender);
                        PdcSpHelper.putString("pdc_username", loginResultInfo.nickname);
                        PdcSpHelper.putString("pdc_phone", loginResultInfo.phone);
                        PdcSpHelper.putString("pdc_signture", loginResultInfo.signature);
                        PdcSpHelper.putString("pdc_role", loginResultInfo.role_id);
                        PdcSpHelper.putString("pdc_cashid", loginResultInfo.companyid);
                        PdcSpHelper.putString("pdc_cash_account", loginResultInfo.company);
                        PdcSpHelper.putInt("pdc_iscar", loginResultInfo.ishavecar);
                        PdcSpHelper.putString("pdc_user_cash", loginResultInfo.extcredits8);
                        PdcSpHelper.putString("pdc_vasa", loginResultInfo.validate);
                        Toast.makeText(getActivity(), "绑定成功", Toast.LENGTH_SHORT).show();
                        // RESULT_OK lets the activity that started this screen tell that the bind
                        // succeeded.
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                    break;
                    case 10008: {
                        String errorMsg = (String) msg.obj;
                        NoticeUtil.showError(errorMsg);
                    }
                    break;
                }
            } catch (Exception e) {

            }
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the countdown, calls onFinish directly so a still-bound link is made clickable
        // again and shows "重新获取", then drops the timer.
        if (null != time) {
            time.cancel();
            time.onFinish();
            time = null;
        }
    }
}
