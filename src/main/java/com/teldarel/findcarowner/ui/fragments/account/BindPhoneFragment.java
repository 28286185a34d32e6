/*
 * Binds a phone number to the current account in two steps. A tap on the get-code label checks the
 * number and asks the server to send an SMS code. A tap on submit checks the whole form and posts
 * the bind request. Both requests go through HttpUtil with the shared handler, which hides the
 * wait dialog and handles the reply. A code reply stores the server's authcode in iDenTyCode and
 * starts the 60-second countdown, and a bind success writes the returned profile to PdcSpHelper
 * and closes the activity. layoutInit must run before any request, because it creates the timer
 * that the handler starts.
 */
package com.teldarel.findcarowner.ui.fragments.account;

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

import cn.teldarel.findcarowner.support.NoticeUtil;
import cn.teldarel.findcarowner.support.listener.BaseTextWatcher;
import cn.teldarel.findcarowner.ui.widgt.ClearEditText;

import com.loopj.android.http.RequestParams;
import com.teldarel.findcarowner.R;
import com.teldarel.findcarowner.model.LoginAuthResultInfo;
import com.teldarel.findcarowner.model.RegistResultInfo;
import com.teldarel.findcarowner.support.asynchttp.HttpUtil;
import com.teldarel.findcarowner.support.common.Constants;
import com.teldarel.findcarowner.support.helper.PdcSpHelper;
import com.teldarel.findcarowner.support.lib.LiveViewManager;
import com.teldarel.findcarowner.support.lib.PdcPreference;
import com.teldarel.findcarowner.support.theme.ThemeManager;
import com.teldarel.findcarowner.ui.fragments.base.BaseFragment;
import com.teldarel.findcarowner.ui.widgt.FancyButton;
import com.teldarel.findcarowner.utils.ColorUtils;
import com.teldarel.findcarowner.utils.MD5EncodeUtil;

import java.util.regex.Matcher;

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
     * Created in layoutInit, then cancelled and set to null in onDestroy; the code-reply branch of
     * handler is what starts it.
     */
    private TimeCount time;
    /**
     * Holds the authcode from the last code reply; 0 means no reply has arrived yet, and in that
     * case onClick skips its local code comparison.
     */
    private int iDenTyCode = 0;

    /**
     * Created when the fragment is constructed, so it dispatches on that thread's looper. Every
     * reply first hides the wait dialog shown by getCode or postRegist, and any exception thrown
     * while handling a reply is swallowed by the catch.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            try {
                hideWaitDialog();
                switch (msg.what) {
                    // 显示错误信息
                    case 10001: {
                        String errorInfp = (String) msg.obj;
                        NoticeUtil.showError(errorInfp);
                    }
                    break;
                    // 获取验证码成功，开始倒计时
                    case 10005: {
                        RegistResultInfo registResultInfo = (RegistResultInfo) msg.obj;
                        iDenTyCode = registResultInfo.authcode;
                        time.start();
                    }
                    break;
                    // 绑定成功，保存用户信息
                    case 10007: {
                        LoginAuthResultInfo loginResultInfo = (LoginAuthResultInfo) msg.obj;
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
                        Toast.makeText(getActivity(),"绑定成功",Toast.LENGTH_SHORT).show();
                        // Sets RESULT_OK before finishing, so the launching activity can tell a
                        // completed bind from a back press, which leaves the default cancelled
                        // result.
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                    break;
                    // 绑定失败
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

    @OnClick({R.id.tv_get_identify_code, R.id.btn_submit_bind})
    public void onClick(View view) {
        // Both buttons need a valid number, so the trimmed text is matched once, up front, against
        // Constants.pa_tel; matches() requires the whole string to fit the pattern.
        Matcher matcher_tel = Constants.pa_tel.matcher(edtBindAccount.getText().toString().trim());
        Boolean b_tel = matcher_tel.matches();
        switch (view.getId()) {
            case R.id.tv_get_identify_code:
                if(!b_tel){
                    NoticeUtil.showWarning("请输入正确手机号码");
                    return;
                }
                getCode(edtBindAccount.getText().toString().trim());
                break;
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
                // Once a code has been fetched, the typed code is compared with it locally: with
                // authcode 4821, typing 4821 goes on to postRegist and typing 4812 is rejected
                // without a request. Before any fetch, iDenTyCode is 0 and the check is skipped.
                if (iDenTyCode != 0 && iDenTyCode != Integer.parseInt(edtBindVertifyCode.getText().toString().trim())) {
                    NoticeUtil.showWarning("验证码错误");
                    return;
                }
                postRegist(edtBindAccount.getText().toString().trim(), edtBindPwd.getText().toString().trim(), edtBindVertifyCode.getText().toString().trim());
                break;
        }
    }

    /**
     * Drives the get-code label: each tick makes it unclickable and shows whole seconds left, and
     * onFinish makes it clickable again. The null checks keep ticks that arrive after the views
     * are unbound from touching them.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (tvGetIdentifyCode != null) {
                tvGetIdentifyCode.setClickable(false);
                // Integer division truncates, so 59500 ms left shows as 59秒.
                tvGetIdentifyCode.setText(millisUntilFinished / 1000 + "秒");
            }
        }

        @Override
        public void onFinish() {
            if (tvGetIdentifyCode != null) {
                tvGetIdentifyCode.setClickable(true);
                tvGetIdentifyCode.setText("重新获取");
            }
        }
    }
    @Override
    protected int inflateContentView() {
        return R.layout.fragment_bind_phone;
    }

    @Override
    protected void layoutInit(Bundle savedInstanceSate) {
        super.layoutInit(savedInstanceSate);
        // Runs for 60000 ms with one tick per 1000 ms, so the label counts down for one minute
        // before it can be tapped again.
        time = new TimeCount(60000, 1000);
        // Registered under PdcPreference.THEME for this fragment; the callback colours the submit
        // button with the theme colour and uses a lightened shade for its focused state. The null
        // check guards a callback that runs after the views are unbound.
        LiveViewManager.registerView(PdcPreference.THEME, this, key -> {
            if (btnSubmitBind != null) {
                btnSubmitBind.setFocusBackgroundColor(ColorUtils.lighten(ThemeManager.getThemeColor()));
                btnSubmitBind.setBackgroundColor(ThemeManager.getThemeColor());
            }
        });

        // Both input types keep TYPE_CLASS_TEXT, and only the password variation changes between
        // visible and masked.
        cbPwdIsVisiable.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                edtBindPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                edtBindPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        });

        edtBindPwd.addTextChangedListener(new BaseTextWatcher() {
            @Override
            protected void afterChange(String s) {
                super.afterChange(s);
                // Clearing the field also unchecks the box, and the listener above then switches
                // the input back to masked, so the next password starts hidden.
                if (s.length() == 0) cbPwdIsVisiable.setChecked(false);
            }
        });
    }

    /**
     * Sends mobile and requesttype "reg", plus smstoken: the MD5 of the phone bytes, with a fixed
     * suffix appended, hashed by MD5 again. The reply reaches handler, whose success branch starts
     * the countdown.
     */
    private void getCode(String phone) {
        showWaitDialog("获取中...");
        RequestParams params = new RequestParams();
        params.put("mobile", phone);
        params.put("requesttype", "reg");
        params.put("smstoken", MD5EncodeUtil.MD5Encode((MD5EncodeUtil.MD5Encode(phone.getBytes()) + "YOUR_SMS_TOKEN_SALT").getBytes()));
        HttpUtil.getInstance().DoGetIdentifyCode(params, handler);
    }

    /**
     * The typed code goes as bind_key and the password as its MD5. DoPostBindPhone also receives
     * the plain password and the activity, along with handler for the reply.
     */
    private void postRegist(String phone, String pwd, String code) {
        showWaitDialog("绑定中...");
        RequestParams params = new RequestParams();
        params.put("mobile", phone);
        params.put("bind_key", code);
        params.put("password", MD5EncodeUtil.MD5Encode(pwd.getBytes()));
        HttpUtil.getInstance().DoPostBindPhone(params, pwd, handler, getActivity());
    }

    public static BindPhoneFragment newInstance() {
        return new BindPhoneFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (time != null) {
            time.cancel();
            time = null;
        }
    }
}
