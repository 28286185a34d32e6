/*
 * Runs the login screen, which offers phone-and-password login, WeChat and Xiaomi authorization,
 * and links to the registration and forgot-password screens. Phone login checks the input and then
 * calls RequestService.login, passing this fragment as the callback. Both third-party paths
 * collect profile fields into a params map and send it through doOAuth to
 * RequestService.doAuthLogin. The Xiaomi path chains three Flowables, each run on a new thread:
 * the access token, then the openId, then the profile. The start, onSuccess and resultError
 * overrides show the wait dialog, store the returned session in PdcSpHelper and move to the car or
 * main screen, or show the error text.
 */
package com.teldarel.paodingche.ui.fragments.account;

import android.accounts.OperationCanceledException;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.InputType;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.teldarel.paodingche.support.NoticeUtil;
import cn.teldarel.paodingche.support.http.RequestService;
import cn.teldarel.paodingche.support.listener.BaseTextWatcher;
import cn.teldarel.paodingche.ui.activitys.account.AccountActivity;
import cn.teldarel.paodingche.ui.activitys.account.CustomizedAuthorizedActivity;
import cn.teldarel.paodingche.ui.activitys.main.MainAct;
import cn.teldarel.paodingche.ui.widgt.ClearEditText;

import com.teldarel.paodingche.R;
import com.teldarel.paodingche.app.PdcApplication;
import com.teldarel.paodingche.model.LoginResultInfo;
import com.teldarel.paodingche.support.common.Constants;
import com.teldarel.paodingche.support.helper.PdcSpHelper;
import com.teldarel.paodingche.support.klog.KLog;
import com.teldarel.paodingche.ui.activity.aboutCar.CarActivity;
import com.teldarel.paodingche.ui.fragments.base.BaseFragment;
import com.teldarel.paodingche.utils.DisplayUtil;
import com.teldarel.paodingche.utils.SysTools;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xiaomi.account.openauth.XMAuthericationException;
import com.xiaomi.account.openauth.XiaomiOAuthFuture;
import com.xiaomi.account.openauth.XiaomiOAuthResults;
import com.xiaomi.account.openauth.XiaomiOAuthorize;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every request and Flowable subscription is handed to addDisposable, so the base fragment holds
 * them. The dialog shown by showWaitDialog is hidden again on each success and error branch.
 */
public class LoginFragment extends BaseFragment {

    @BindView(R.id.edt_login_account)
    ClearEditText editAccount;
    @BindView(R.id.edt_login_pwd)
    ClearEditText editPassword;
    @BindView(R.id.login_pwd_isvisiable)
    AppCompatCheckBox login_pwd_isvisiable;
    @Override
    protected int inflateContentView() {
        return R.layout.fragment_login;
    }
    @Override
    protected void layoutInit(Bundle savedInstanceSate) {
        super.layoutInit(savedInstanceSate);
        // Hides the soft keyboard when the layout is first set up, so the screen opens without the
        // keyboard covering the form.
        DisplayUtil.hideKeyBoard(getActivity());
        // When the password field is emptied, the visibility box is unchecked. Its listener then
        // switches the field back to masked input, so each new entry starts hidden.
        editPassword.addTextChangedListener(new BaseTextWatcher(){
            @Override
            protected void afterChange(String s) {
                super.afterChange(s);
                if (s.length()==0){
                    login_pwd_isvisiable.setChecked(false);
                }
            }
        });
        // Both input types keep TYPE_CLASS_TEXT and change only the variation. The
        // visible-password variation shows the characters and the password variation masks them.
        login_pwd_isvisiable.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                editPassword.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            }else {
                editPassword.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        });
    }
    /**
     * One ButterKnife handler serves five views and picks the action by view id.
     */
    @OnClick({R.id.btn_login, R.id.iv_login_wechat, R.id.iv_login_mi, R.id.tv_action_speed_registe,R.id.tv_action_forget_pwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // Both values are trimmed, so input made only of spaces counts as empty.
                String account = editAccount.getText().toString().trim();
                String pwd = editPassword.getText().toString().trim();
                // matches() needs Constants.pa_tel to cover the whole trimmed account string, not
                // just part of it.
                Matcher matcher_tel = Constants.pa_tel.matcher(account);
                Boolean b_tel = matcher_tel.matches();
                // The checks run in a fixed order: network, empty account, account format, empty
                // password. The first one that fails shows its warning, and break skips
                // doPhoneLogin. For example, an empty account with no network shows only the
                // network warning.
                if (!SysTools.getInstance().isNetworkConnected()) {
                    NoticeUtil.showWarning("无网络或连接超时");
                    break;
                } else if (account.length() == 0) {
                    NoticeUtil.showWarning("手机号码不能为空");
                    break;
                } else if (!b_tel) {
                    NoticeUtil.showWarning("手机号码格式不正确");
                    break;
                } else if (pwd.length() == 0) {
                    NoticeUtil.showWarning("密码不能为空");
                    break;
                }
                doPhoneLogin(account, pwd);
                break;
            case R.id.iv_login_mi:
                doMiLogin();
                break;
            case R.id.iv_login_wechat:
                doWeChatLogin();
                break;
            case R.id.tv_action_speed_registe:
                // The registration link opens AccountActivity with mode 1 and the forgot-password
                // link with mode 2.
                AccountActivity.newInstance(getActivity(),1);
                break;
            case R.id.tv_action_forget_pwd:
                AccountActivity.newInstance(getActivity(),2);
                break;


        }
    }

    /**
     * Xiaomi authorization starts through getToken only while the network is connected. Otherwise
     * a warning is shown and nothing is requested.
     */
    private void doMiLogin() {
        if (!SysTools.getInstance().isNetworkConnected()) {
            NoticeUtil.showWarning("无网络或连接超时");
        } else {
            getToken();
        }
    }

    private void doWeChatLogin() {
        if (!SysTools.getInstance().isNetworkConnected()) {
            NoticeUtil.showInfo("无网络或连接超时");
        } else if (PdcApplication.getInstance().umShareAPI.isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
            showWaitDialog("开始授权...");
            SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
            PdcApplication.getInstance().umShareAPI.doOauthVerify(getActivity(), platform, umAuthListener);
        }
    }

    /**
     * Handles the result of the WeChat authorization. On completion it hides the dialog and asks
     * for the platform's user info with a nested listener. The success notice is shown as soon as
     * that request starts, before any profile data has arrived.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            hideWaitDialog();
            PdcApplication.getInstance().umShareAPI.getPlatformInfo(getActivity(), platform, new UMAuthListener() {
                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    showWaitDialog("同步中...");
                    // The map's keys come from the WeChat user-info map, and a key that is missing
                    // stores null. The channelname "weixin" tells the server this path apart from
                    // the "xiaomi" map built in getProfile.
                    Map<String, Object> params = new HashMap<>();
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
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {
                }
            });
            NoticeUtil.showSuccess("授权成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            hideWaitDialog();
            NoticeUtil.showError("授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            hideWaitDialog();
            NoticeUtil.showInfo("取消授权");
        }
    };

    /**
     * Shared by the WeChat and Xiaomi paths. The fragment is the callback, so the reply arrives in
     * onSuccess or resultError like a phone login does.
     */
    private void doOAuth(Map<String, Object> params) {
        addDisposable(RequestService.getInstance(getActivity()).doAuthLogin(params, this));
    }

    @Override
    public void start() {
        super.start();
        showWaitDialog("登录中...");
    }

    private void doPhoneLogin(String username, String pwd) {
        addDisposable(RequestService.getInstance(getActivity()).login(this, username, pwd));
    }

    @Override
    public void onSuccess(int flag, Object res) {
        super.onSuccess(flag, res);
        hideWaitDialog();
        switch (flag) {
            // Flag 0 stores pdc_auth as 0. The other fields copied from LoginResultInfo are the
            // same as under flag 1.
            case 0:
                LoginResultInfo loginResultInfo =(LoginResultInfo) res;
                JPushInterface.init(PdcApplication.getInstance());
                PdcSpHelper.putInt("pdc_auth",0);
                PdcSpHelper.putString("pdc_token", loginResultInfo.access_token);   //存储访问权限
                PdcSpHelper.putString("pdc_userid", loginResultInfo.uid);
                PdcSpHelper.putString("pdc_face",loginResultInfo.face);             //存储头像图片地址
                PdcSpHelper.putString("pdc_gender", loginResultInfo.gender);
                PdcSpHelper.putString("pdc_username", loginResultInfo.nickname);
                PdcSpHelper.putString("pdc_phone",loginResultInfo.phone);
                PdcSpHelper.putString("pdc_signture", loginResultInfo.signature);
                PdcSpHelper.putString("pdc_role", loginResultInfo.role_id);
                PdcSpHelper.putString("pdc_cashid",loginResultInfo.companyid);
                PdcSpHelper.putString("pdc_cash_account", loginResultInfo.company);     //关联的商户
                PdcSpHelper.putInt("pdc_iscar",loginResultInfo.ishavecar);              //是否绑定车架号
                PdcSpHelper.putString("pdc_user_cash", loginResultInfo.extcredits8);    //账户余额
                PdcSpHelper.putString("pdc_vasa", loginResultInfo.validate);

                // An account with no car bound (ishavecar 0) goes to CarActivity in mode 0 first.
                // Any other value goes straight to the main screen. Both branches finish the host
                // activity, so pressing back does not return to login.
                if (loginResultInfo.ishavecar == 0) {
                    CarActivity.newInstance(getActivity(), 0);
                    getActivity().finish();
                } else {
                    MainAct.launchMain(getActivity());
                    getActivity().finish();
                }
                break;
            // Same as flag 0, except that pdc_auth is stored as 1 and the main screen is opened
            // with a plain Intent instead of launchMain.
            case 1:
                loginResultInfo =(LoginResultInfo) res;
                JPushInterface.init(PdcApplication.getInstance());
                PdcSpHelper.putInt("pdc_auth",1);
                PdcSpHelper.putString("pdc_token", loginResultInfo.access_token);   //存储访问权限
                PdcSpHelper.putString("pdc_userid", loginResultInfo.uid);
                PdcSpHelper.putString("pdc_face", loginResultInfo.face);            //存储头像图片地址
                PdcSpHelper.putString("pdc_gender", loginResultInfo.gender);
                PdcSpHelper.putString("pdc_username", loginResultInfo.nickname);
                PdcSpHelper.putString("pdc_phone",loginResultInfo.phone);
                PdcSpHelper.putString("pdc_signture", loginResultInfo.signature);
                PdcSpHelper.putString("pdc_role", loginResultInfo.role_id);
                PdcSpHelper.putString("pdc_cashid",loginResultInfo.companyid);
                PdcSpHelper.putString("pdc_cash_account", loginResultInfo.company);     //关联的商户
                PdcSpHelper.putInt("pdc_iscar",loginResultInfo.ishavecar);              //是否绑定车架号
                PdcSpHelper.putString("pdc_user_cash", loginResultInfo.extcredits8);    //账户余额
                PdcSpHelper.putString("pdc_vasa", loginResultInfo.validate);

                if (loginResultInfo.ishavecar == 0) {
                    CarActivity.newInstance(getActivity(), 0);
                    getActivity().finish();
                } else {
                    Intent intent = new Intent(getActivity(), MainAct.class);
                    startActivity(intent);
                    getActivity().finish();
                }
                break;
        }
    }

    @Override
    public void resultError(int code, String m) {
        hideWaitDialog();
        // Any exception thrown while showing the error message is swallowed, so an error reply
        // cannot crash the fragment.
        try {
            NoticeUtil.showError(m);
        } catch (Exception e) {
        }
    }

    /**
     * Begins the Xiaomi chain. future.getResult() blocks until the user finishes authorizing,
     * which is why the work runs on a new thread. On any of the three caught exceptions no item is
     * emitted. onComplete still runs, so the chain ends there without calling getOpenId.
     */
    private void getToken() {
        showWaitDialog("授权中...");
        addDisposable(Flowable.create((FlowableOnSubscribe<XiaomiOAuthResults>) resultsFlowableEmitter -> {
            XiaomiOAuthFuture<XiaomiOAuthResults> future = new XiaomiOAuthorize()
                    .setAppId(Constants.appId)
                    .setRedirectUrl("http://www.app-site.example")
                    .setCustomizedAuthorizeActivityClass(CustomizedAuthorizedActivity.class)
                    .startGetAccessToken(getActivity());
            try {
                resultsFlowableEmitter.onNext(future.getResult());
            } catch (OperationCanceledException e) {
                hideWaitDialog();
                e.printStackTrace();
                NoticeUtil.showInfo("授权取消");
            } catch (IOException e) {
                hideWaitDialog();
                e.printStackTrace();
            } catch (XMAuthericationException e) {
                hideWaitDialog();
                e.printStackTrace();
                NoticeUtil.showError("授权失败，请重试");
            }
            resultsFlowableEmitter.onComplete();
        }, BackpressureStrategy.ERROR)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(xiaomiOAuthResults -> getOpenId(xiaomiOAuthResults), throwable -> {
                    hideWaitDialog();
                }));
    }

    /**
     * Calls the /user/openidV2 open API with the token, MAC key and MAC algorithm from the token
     * step. It then hands the parsed openId, together with the same token results, to getProfile.
     */
    private void getOpenId(XiaomiOAuthResults xiaomiOAuthResults) {
        addDisposable(Flowable.create((FlowableOnSubscribe<String>) subscriber -> {
            XiaomiOAuthFuture<String> future = new XiaomiOAuthorize().callOpenApi(getActivity(), Constants.appId,
                    "/user/openidV2", xiaomiOAuthResults.getAccessToken(), xiaomiOAuthResults.getMacKey(),
                    xiaomiOAuthResults.getMacAlgorithm());
            try {
                subscriber.onNext(future.getResult());
                subscriber.onComplete();
            } catch (OperationCanceledException e) {
                NoticeUtil.showInfo("授权取消");
                hideWaitDialog();
                e.printStackTrace();
            } catch (IOException e) {
                hideWaitDialog();
                e.printStackTrace();
            } catch (XMAuthericationException e) {
                hideWaitDialog();
                e.printStackTrace();
            }
        }, BackpressureStrategy.ERROR).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(id -> {
                    try {
                        KLog.e(id);
                        // The reply must have the shape {"data":{"openId":...}}. A missing object
                        // or key throws JSONException, which hides the dialog and ends the chain.
                        JSONObject jsonObject2 = new JSONObject(id);
                        String openId = jsonObject2.getJSONObject("data").getString("openId");
                        getProfile(xiaomiOAuthResults, openId);
                    } catch (JSONException e) {
                        hideWaitDialog();
                        e.printStackTrace();
                    }

                }, throwable -> {
                    hideWaitDialog();
                }));
    }

    /**
     * The last Xiaomi step calls /user/profile with the same token results. A reply whose "result"
     * is "ok" is turned into the params map for doOAuth.
     */
    private void getProfile(XiaomiOAuthResults oAuthResults, String openid) {
        addDisposable(Flowable.create((FlowableOnSubscribe<String>) subscriber -> {
            XiaomiOAuthFuture<String> future = new XiaomiOAuthorize().callOpenApi(getActivity(), Constants.appId,
                    "/user/profile", oAuthResults.getAccessToken(), oAuthResults.getMacKey(),
                    oAuthResults.getMacAlgorithm());
            try {
                subscriber.onNext(future.getResult());
                subscriber.onComplete();
            } catch (OperationCanceledException e) {
                hideWaitDialog();
                e.printStackTrace();
            } catch (IOException e) {
                hideWaitDialog();
                e.printStackTrace();
            } catch (XMAuthericationException e) {
                hideWaitDialog();
                e.printStackTrace();
            }
        }, BackpressureStrategy.ERROR).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(id -> {
                    KLog.e(id);
                    try {
                        JSONObject jsonObject = new JSONObject(id);
                        String result = jsonObject.getString("result");
                        if ("ok".equals(result)) {
                            JSONObject object = jsonObject.getJSONObject("data");
                            // data must contain miliaoIcon_120, userId and miliaoNick. A missing
                            // key throws and falls into the catch below, which reports that
                            // authorization failed.
                            String imgUrl = object.getString("miliaoIcon_120");
                            long uid = object.getLong("userId");
                            String miliaoNick = object.getString("miliaoNick");
                            Map<String, Object> params = new HashMap<>();
                            params.put("openid", openid);
                            params.put("nickname", miliaoNick);
                            params.put("headimgurl", imgUrl);
                            // The numeric userId is sent as a string. For example, 12345L becomes
                            // "12345".
                            params.put("userid", "" + uid);
                            params.put("channelname", "xiaomi");
                            doOAuth(params);
                        } else {
                            hideWaitDialog();
                            NoticeUtil.showError("授权失败，请重试");
                        }
                    } catch (Exception e) {
                        hideWaitDialog();
                        NoticeUtil.showError("授权失败，请重试");
                    }
                }, throwable -> hideWaitDialog()));
    }




}
