/*
 * Runs the account login screen. It either checks the phone and password input or drives a
 * two-step SHARE_MEDIA.WEIXIN authorization through the app-wide umShareAPI, and both paths pass
 * this fragment to RequestService as the listener. onSuccess stores the returned LoginResultInfo
 * fields through PdcSpHelper, routes to CarActivity or MainAct by ishavecar, and finishes the host
 * activity. resultError hides the wait dialog and shows the message. start, onSuccess and
 * resultError are BaseFragment overrides that show or hide the same wait dialog.
 */
package com.teldarel.carnum.ui.fragments.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.InputType;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.teldarel.carnum.support.NoticeUtil;
import cn.teldarel.carnum.support.http.RequestService;
import cn.teldarel.carnum.support.listener.BaseTextWatcher;
import cn.teldarel.carnum.ui.activitys.account.AccountActivity;
import cn.teldarel.carnum.ui.activitys.main.MainAct;
import cn.teldarel.carnum.ui.widgt.ClearEditText;

import com.teldarel.carnum.R;
import com.teldarel.carnum.app.PdcApplication;
import com.teldarel.carnum.model.LoginResultInfo;
import com.teldarel.carnum.support.common.Constants;
import com.teldarel.carnum.support.helper.PdcSpHelper;
import com.teldarel.carnum.ui.activity.aboutCar.CarActivity;
import com.teldarel.carnum.ui.fragments.base.BaseFragment;
import com.teldarel.carnum.utils.DisplayUtil;
import com.teldarel.carnum.utils.SysTools;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;

public class LoginFragment extends BaseFragment {

    @BindView(R.id.edt_login_account)
    ClearEditText editAccount;
    @BindView(R.id.edt_login_pwd)
    ClearEditText editPassword;
    /**
     * Shows the password as plain text while checked, and is unchecked whenever the password field
     * becomes empty.
     */
    @BindView(R.id.login_pwd_isvisiable)
    AppCompatCheckBox login_pwd_isvisiable;


    @Override
    protected int inflateContentView() {
        return R.layout.fragment_login;
    }


    @Override
    protected void layoutInit(Bundle savedInstanceSate) {
        super.layoutInit(savedInstanceSate);
        DisplayUtil.hideKeyBoard(getActivity());

        // Emptying the field unchecks the box. If the box was checked, the change listener below
        // then masks the field again, so the next typed password is hidden.
        editPassword.addTextChangedListener(new BaseTextWatcher() {
            @Override
            protected void afterChange(String s) {
                super.afterChange(s);
                if (s.length() == 0) {
                    login_pwd_isvisiable.setChecked(false);
                }
            }
        });
        // Both branches keep TYPE_CLASS_TEXT and swap only the variation between VISIBLE_PASSWORD
        // and PASSWORD, so the typed text stays while its display changes.
        login_pwd_isvisiable.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                editPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                editPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        });
    }

    /**
     * 微信登录
     */
    private void doWeChatLogin() {
        // The network is checked first; without it, only an info notice appears.
        boolean isConnected = SysTools.getInstance().isNetworkConnected();
        if (!isConnected) {
            NoticeUtil.showInfo("无网络或连接超时");
        } else {
            // Authorization starts only when the WEIXIN client is installed; otherwise the method
            // returns with no dialog and no notice.
            if (PdcApplication.getInstance().umShareAPI.isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
                showWaitDialog("开始授权...");
                SHARE_MEDIA share_media = SHARE_MEDIA.WEIXIN;
                // umAuthListener below receives the result of this verification, and each of its
                // three callbacks hides the wait dialog shown just before.
                PdcApplication.getInstance().umShareAPI.doOauthVerify(getActivity(), share_media, umAuthListener);
            }
        }
    }

    /**
     * First stage of the WEIXIN flow. On success it requests the user's platform profile with a
     * second, inner listener; on error or cancel it hides the wait dialog and shows a notice. As
     * an instance field, it exists before any click can reach doWeChatLogin.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            //数据获取成功
            hideWaitDialog();
            // Second stage: the inner listener copies the profile fields into request params and
            // calls doOAuth. Its error and cancel paths only show notices, because the outer
            // dialog was already hidden above.
            UMAuthListener umAuthListener = new UMAuthListener() {
                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    showWaitDialog("同步中...");
                    // Values come straight from the profile map, so a missing key puts null under
                    // that name; HashMap accepts null values. channelname is always weixin on this
                    // path.
                    Map<String, Object> params = new HashMap<String, Object>();
                    params.put("unionid", map.get("unionid"));
                    params.put("openid", map.get("openid"));
                    params.put("nickname", map.get("nickname"));
                    params.put("headimgurl", map.get("headimgurl"));
                    params.put("sex", map.get("sex"));
                    params.put("channelname", "weixin");

                    doOAuth(params);
                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    NoticeUtil.showError(throwable.getMessage());
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {
                    NoticeUtil.showSuccess("取消");
                }
            };
            // The success notice below is shown right after getPlatformInfo is called, not from
            // the inner onComplete, so it appears however the profile request later ends.
            PdcApplication.getInstance().umShareAPI.getPlatformInfo(getActivity(), platform, umAuthListener);
            NoticeUtil.showSuccess("授权成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            //授权失败
            hideWaitDialog();
            NoticeUtil.showError("授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            //授权取消
            hideWaitDialog();
            NoticeUtil.showInfo("取消授权");
        }
    };


    private void doOAuth(Map<String, Object> params) {
        // Passes this fragment to RequestService as the callback target and registers the returned
        // handle through BaseFragment.addDisposable.
        addDisposable(RequestService.getInstance(getActivity()).doAuthLogin(params, LoginFragment.this));
    }


    @OnClick({
            R.id.btn_login,
            R.id.tv_action_speed_registe,
            R.id.tv_action_forget_pwd,
            R.id.iv_login_wechat})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login://登录
                // Both inputs are trimmed, so an entry of only spaces counts as empty.
                String account = editAccount.getText().toString().trim();
                String pwd = editPassword.getText().toString().trim();

                // The pattern must match the whole trimmed account, because matches() is used
                // rather than find().
                Matcher matcher_tel = Constants.pa_tel.matcher(account);
                Boolean b_tel = matcher_tel.matches();
                // Checks run in a fixed order and only the first failure is reported: network,
                // empty account, phone format, empty password. Example: an empty account with no
                // network shows only the network warning; with a network, it shows the
                // empty-number warning, not the format one.
                if (!SysTools.getInstance().isNetworkConnected()) {
                    NoticeUtil.showWarning("无网络或连接超时");
                } else {
                    if (account.length() == 0) {
                        NoticeUtil.showWarning("手机号码不能为空");
                    } else if (!b_tel) {
                        NoticeUtil.showWarning("手机号码格式不正确");
                    } else if (pwd.length() == 0) {
                        NoticeUtil.showWarning("密码不能为空");
                    } else {
                        doPhoneLogin(account, pwd);
                    }
                }
                break;
            case R.id.tv_action_forget_pwd://忘记密码
                // Forgot-password and quick-register open the same AccountActivity and differ only
                // in the int passed (2 here, 1 below).
                AccountActivity.newInstance(getActivity(), 2);
                break;
            case R.id.iv_login_wechat://微信
                doWeChatLogin();
                break;
            case R.id.tv_action_speed_registe://快速注册
                AccountActivity.newInstance(getActivity(), 1);
                break;
        }
    }

    @Override
    public void start() {
        super.start();
        // Adds the login wait dialog after BaseFragment's own start; onSuccess and resultError
        // hide it.
        showWaitDialog("登录中...");
    }

    private void doPhoneLogin(String username, String pwd) {
        addDisposable(RequestService.getInstance(getActivity()).login(LoginFragment.this, username, pwd));
    }


    @Override
    public void onSuccess(int flag, Object res) {
        super.onSuccess(flag, res);
        hideWaitDialog();

        // Flags 0 and 1 store the same fourteen preference keys. They differ in the pdc_auth value
        // written (0 or 1) and in how MainAct is opened. Any other flag only hides the dialog
        // after the base call.
        switch (flag) {
            case 0:
                LoginResultInfo loginResultInfo_wechat = (LoginResultInfo) res;
                // JPush is initialised on the application instance only after a successful login,
                // before any preferences are written.
                JPushInterface.init(PdcApplication.getInstance());
                PdcSpHelper.putInt("pdc_auth", 0);
                PdcSpHelper.putString("pdc_token", loginResultInfo_wechat.access_token);
                PdcSpHelper.putString("pdc_userid", loginResultInfo_wechat.uid);
                PdcSpHelper.putString("pdc_face", loginResultInfo_wechat.face);
                PdcSpHelper.putString("pdc_gender", loginResultInfo_wechat.gender);
                PdcSpHelper.putString("pdc_username", loginResultInfo_wechat.nickname);
                PdcSpHelper.putString("pdc_phone", loginResultInfo_wechat.phone);
                PdcSpHelper.putString("pdc_signture", loginResultInfo_wechat.signature);
                PdcSpHelper.putString("pdc_role", loginResultInfo_wechat.role_id);
                PdcSpHelper.putString("pdc_cashid", loginResultInfo_wechat.companyid); /* 用户提现id */
                PdcSpHelper.putString("pdc_cash_account", loginResultInfo_wechat.company);
                PdcSpHelper.putInt("pdc_iscar", loginResultInfo_wechat.ishavecar);
                PdcSpHelper.putString("pdc_user_cash", loginResultInfo_wechat.extcredits8);
                PdcSpHelper.putString("pdc_vasa", loginResultInfo_wechat.validate);

                // ishavecar routes the user: 0 opens CarActivity with argument 0, and any other
                // value opens MainAct. In both cases the host activity is finished so Back does
                // not return to login. Example: ishavecar 1 goes straight to MainAct.launchMain.
                if (loginResultInfo_wechat.ishavecar == 0) {
                    CarActivity.newInstance(getActivity(), 0);
                    getActivity().finish();
                } else {
                    MainAct.launchMain(getActivity());
                    getActivity().finish();
                }
                break;
            case 1:
                LoginResultInfo loginResultInfo = (LoginResultInfo) res;
                JPushInterface.init(PdcApplication.getInstance());
                PdcSpHelper.putInt("pdc_auth", 1);
                PdcSpHelper.putString("pdc_token", loginResultInfo.access_token);
                PdcSpHelper.putString("pdc_userid", loginResultInfo.uid);
                PdcSpHelper.putString("pdc_face", loginResultInfo.face);
                PdcSpHelper.putString("pdc_gender", loginResultInfo.gender);
                PdcSpHelper.putString("pdc_username", loginResultInfo.nickname);
                PdcSpHelper.putString("pdc_phone", loginResultInfo.phone);
                PdcSpHelper.putString("pdc_signture", loginResultInfo.signature);
                PdcSpHelper.putString("pdc_role", loginResultInfo.role_id);
                PdcSpHelper.putString("pdc_cashid", loginResultInfo.companyid); /* 用户提现id */
                PdcSpHelper.putString("pdc_cash_account", loginResultInfo.company);
                PdcSpHelper.putInt("pdc_iscar", loginResultInfo.ishavecar);
                PdcSpHelper.putString("pdc_user_cash", loginResultInfo.extcredits8);
                PdcSpHelper.putString("pdc_vasa", loginResultInfo.validate);
                if (loginResultInfo.ishavecar == 0) {
                    CarActivity.newInstance(getActivity(), 0);
                    getActivity().finish();
                } else {
                    // Unlike flag 0, this path starts MainAct with a plain Intent instead of
                    // MainAct.launchMain.
                    Intent intent = new Intent(getActivity(), MainAct.class);
                    startActivity(intent);
                    getActivity().finish();
                }
                break;
        }
    }

    @Override
    public void resultError(int code, String m) {
        // Any exception from showing the notice is caught and dropped, so the notice call cannot
        // throw out of this method.
        hideWaitDialog();
        try {
            NoticeUtil.showError(m);
        } catch (Exception e) {
        }
    }

}
