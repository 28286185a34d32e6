/*
 * Lets the user bind a phone number: it checks the number against a pattern, asks the server for
 * an SMS verification code, and then submits the number, the MD5 hash of the password and the
 * typed code. Both requests report back through the handler field, which dispatches on msg.what. A
 * received code is kept in iDenTyCode and starts the 60-second TimeCount that blocks
 * re-requesting, while a successful bind copies the returned profile into PdcSpHelper and closes
 * the activity with RESULT_OK. layoutInit must run before any reply arrives, because it creates
 * the timer the handler starts.
 */
package com.teldarel.paodingche.ui.fragments.account;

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

import cn.teldarel.paodingche.support.NoticeUtil;
import cn.teldarel.paodingche.support.listener.BaseTextWatcher;
import cn.teldarel.paodingche.ui.widgt.ClearEditText;

import com.loopj.android.http.RequestParams;
import com.teldarel.paodingche.R;
import com.teldarel.paodingche.model.LoginAuthResultInfo;
import com.teldarel.paodingche.model.RegistResultInfo;
import com.teldarel.paodingche.support.asynchttp.HttpUtil;
import com.teldarel.paodingche.support.common.Constants;
import com.teldarel.paodingche.support.helper.PdcSpHelper;
import com.teldarel.paodingche.support.lib.LiveViewManager;
import com.teldarel.paodingche.support.lib.PdcPreference;
import com.teldarel.paodingche.support.theme.ThemeManager;
import com.teldarel.paodingche.ui.fragments.base.BaseFragment;
import com.teldarel.paodingche.ui.widgt.FancyButton;
import com.teldarel.paodingche.utils.ColorUtils;
import com.teldarel.paodingche.utils.MD5EncodeUtil;

import java.util.regex.Matcher;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link BindPhoneFragment#newInstance} factory method to
 * create an instance of this fragment.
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
     * Created in layoutInit, started by the handler when a code arrives, and cancelled and cleared
     * in onDestroy; a reply handled after onDestroy hits a null timer, and the handler's catch
     * swallows that.
     */
    private TimeCount time;


    /**
     * Returns a bare instance with no arguments Bundle, so the fragment needs nothing from its
     * caller.
     */
    public static BindPhoneFragment newInstance() {
        return new BindPhoneFragment();
    }

    public BindPhoneFragment() {
        // Required empty public constructor
    }

  @Override
  protected int inflateContentView() {
    return R.layout.fragment_bind_phone;
  }
  /**
   * Stays 0 until a code reply arrives; while it is 0, onClick skips the local comparison and any
   * non-empty code is sent for the server to judge as bind_key.
   */
  private int iDenTyCode = 0;	//获取到的服务器返回的验证码
  @Override
  protected void layoutInit(Bundle savedInstanceSate) {
    super.layoutInit(savedInstanceSate);
    // Total of 60000 ms with a tick every 1000 ms, so the label counts down whole seconds for
    // about a minute.
    time = new TimeCount(60000, 1000);

    //注册回调,当Preference改变时调用该块代码
    LiveViewManager.registerView(PdcPreference.THEME, this, key -> {
      if(btnSubmitBind != null) {
        // The pressed colour is a lightened theme colour, so it stays visibly different from the
        // normal background set next.
        btnSubmitBind.setFocusBackgroundColor(
            ColorUtils.lighten(ThemeManager.getThemeColor()));
        btnSubmitBind.setBackgroundColor(ThemeManager.getThemeColor());
      }
    });

      // Both branches keep TYPE_CLASS_TEXT and swap only the variation, so the field stays a text
      // field either way.
      cbPwdIsVisiable.setOnCheckedChangeListener((buttonView, isChecked) -> {
          if (isChecked) {
              edtBindPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);//显示密码
          } else {
              edtBindPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);//隐藏密码
          }
      });

      edtBindPwd.addTextChangedListener(new BaseTextWatcher() {
          @Override
          protected void afterChange(String s) {
              super.afterChange(s);
              // Clearing the password unchecks the toggle, and the listener above then masks the
              // field again.
              if (s.length() == 0) {
                  cbPwdIsVisiable.setChecked(false);
              }
          }
      });
  }


    //点击事件ButterKnife的注解方式

  @OnClick({R.id.tv_get_identify_code, R.id.btn_submit_bind})
  public void onClick(View view) {
    // The number is trimmed and matched once, and both buttons reuse the result.
    Matcher matcher_tel = Constants.pa_tel.matcher(edtBindAccount.getText().toString().trim());
    Boolean b_tel = matcher_tel.matches();

    switch (view.getId()) {
      case R.id.tv_get_identify_code:
        // 发送验证码
        if (!b_tel) {
          NoticeUtil.showWarning("请输入正确手机号码");
        } else {
          getCode(edtBindAccount.getText().toString().trim());
        }
        break;
      case R.id.btn_submit_bind:
        // 验证完成后将相关用户信息保存到SharedPreferences
        if (!b_tel) {
          NoticeUtil.showWarning("请输入正确手机号码");
        } else if (TextUtils.isEmpty(edtBindPwd.getText().toString().trim())) {
          NoticeUtil.showWarning("密码不能为空");
        } else if (TextUtils.isEmpty(edtBindVertifyCode.getText().toString().trim())) {
          NoticeUtil.showWarning("验证码不能为空");
        } else if (iDenTyCode != 0
            && iDenTyCode != Integer.parseInt(edtBindVertifyCode.getText()
            .toString().trim())) {
          // Reached only when a code was received and the typed code parses to a different int;
          // for example, stored 4821 and typed "4812" gives this warning.
          NoticeUtil.showWarning("验证码错误");
        } else {
          // All three values are trimmed here; postRegist hashes the password before it goes into
          // the params.
          postRegist(edtBindAccount.getText().toString().trim(), edtBindPwd
              .getText().toString().trim(), edtBindVertifyCode.getText()
              .toString().trim());
        }
        break;
        default:

    }
  }

    /**
     * 获取验证码
     *
     * @param phone
     */
    private void getCode(String phone) {
        // Every handler reply hides this dialog before its branch runs.
        showWaitDialog("获取中...");
        RequestParams params = new RequestParams();
        params.put("mobile", phone);
        params.put("requesttype", "reg");
        // smstoken is the MD5 of the phone's MD5 text with a fixed string appended, so it changes
        // with each number.
        String pc_teststr = MD5EncodeUtil.MD5Encode(phone.getBytes());
        pc_teststr += "YOUR_SMS_TOKEN_SALT";
        String pc_teststr_md5 = MD5EncodeUtil.MD5Encode(pc_teststr.getBytes());
        params.put("smstoken", pc_teststr_md5);
        // The handler expects this reply as 10005 carrying a RegistResultInfo or 10001 carrying an
        // error string.
        HttpUtil.getInstance().DoGetIdentifyCode(params, handler);
    }

    /**
     * 绑定手机号
     *
     * @param phone
     * @param pwd
     * @param code
     */
    private void postRegist(String phone, String pwd, String code) {
        showWaitDialog("绑定中...");
        RequestParams params = new RequestParams();
        params.put("mobile", phone);
        params.put("bind_key", code);
        // Only the hash goes into the params; the raw password is passed to DoPostBindPhone as a
        // separate argument.
        params.put("password", MD5EncodeUtil.MD5Encode(pwd.getBytes()));
        HttpUtil.getInstance().DoPostBindPhone(params, pwd, handler, getActivity());
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from touching the label once the fragment is gone.
        if (time != null) {
            time.cancel();
            time = null;
        }
    }

    /**
     * 发送验证码倒计时
     */
    private class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程
            // The timer can outlive the bound views, so each callback checks the label first.
            if (tvGetIdentifyCode != null) {
                tvGetIdentifyCode.setClickable(false);
                // Integer division drops the fraction, e.g. 45600 ms left shows "45秒".
                tvGetIdentifyCode.setText(millisUntilFinished / 1000 + "秒");
            }

        }

        @Override
        public void onFinish() {// 计时完毕时触发
            if (tvGetIdentifyCode != null) {
                // Makes the label clickable again so the user can request a fresh code.
                tvGetIdentifyCode.setClickable(true);
                tvGetIdentifyCode.setText("重新获取");
            }

        }
    }

    // UI线程初始化控件数值
    private Handler handler = new Handler() {
        // The Handler is built with no Looper argument, so it uses the looper of the thread that
        // creates the fragment; any exception in a branch, such as a bad cast or a detached
        // activity, is swallowed by the catch below.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // Hidden first so the dialog closes for every code, including ones no case
                // matches.
                hideWaitDialog();
                switch (msg.what) {
                    case 10007:		//验证码绑定成功
                        LoginAuthResultInfo loginResultInfo = (LoginAuthResultInfo) msg.obj;
                        // Each profile field is stored under a fixed pdc_ key; ishavecar is the
                        // only one stored as an int.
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
                        PdcSpHelper.putString("pdc_vasa",loginResultInfo.validate);
                        Toast.makeText(getActivity(),"绑定成功",Toast.LENGTH_SHORT).show();
                        // RESULT_OK tells the starting activity the bind succeeded before this
                        // activity finishes.
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                        break;
                    case 10008:	//验证码获取失败 绑定失败
                        String errorMsg = (String) msg.obj;
                        NoticeUtil.showError(errorMsg);
                        break;
                    case 10005:		//获取到验证码
                        RegistResultInfo registResultInfo = (RegistResultInfo) msg.obj;
                        // Kept for the comparison in onClick, then the countdown starts and keeps
                        // the label unclickable until onFinish.
                        iDenTyCode = registResultInfo.authcode;
                        time.start();
                        break;
                    case 10001:		//验证码获取失败
                        String errorInfp = (String) msg.obj;
                        NoticeUtil.showError(errorInfp);
                        break;
                }
            } catch (Exception ignored) {
            }
        }

    };

}
