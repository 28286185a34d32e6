/*
 * Lets a user sign in with a phone number and password or through WEIXIN authorization from
 * umShareAPI, then saves the returned session and profile fields and opens the next screen.
 * onClick routes the clicks. The phone path validates input and calls doPhoneLogin. The WEIXIN
 * path runs doWeChatLogin, whose listener fetches platform info and hands it to doOAuth. Both
 * requests pass this fragment to RequestService as the callback, so results come back in onSuccess
 * or resultError, and both of those close the wait dialog. After a success, ishavecar decides
 * whether CarActivity or MainAct opens, and the hosting activity is finished.
 */
package com.teldarel.findcarowner.ui.fragments.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.InputType;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.teldarel.findcarowner.support.NoticeUtil;
import cn.teldarel.findcarowner.support.http.RequestService;
import cn.teldarel.findcarowner.support.listener.BaseTextWatcher;
import cn.teldarel.findcarowner.ui.activitys.account.AccountActivity;
import cn.teldarel.findcarowner.ui.activitys.main.MainAct;
import cn.teldarel.findcarowner.ui.widgt.ClearEditText;

import com.teldarel.findcarowner.R;
import com.teldarel.findcarowner.app.PdcApplication;
import com.teldarel.findcarowner.model.LoginResultInfo;
import com.teldarel.findcarowner.support.common.Constants;
import com.teldarel.findcarowner.support.helper.PdcSpHelper;
import com.teldarel.findcarowner.ui.activity.aboutCar.CarActivity;
import com.teldarel.findcarowner.ui.fragments.base.BaseFragment;
import com.teldarel.findcarowner.utils.DisplayUtil;
import com.teldarel.findcarowner.utils.SysTools;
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
     * Checkbox that controls whether the password is readable; layoutInit ties it to the password
     * field's input type.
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
        // Hides the soft keyboard when the layout is set up.
        DisplayUtil.hideKeyBoard(getActivity());
        // When the password field is emptied, the box is unchecked. Through the listener below,
        // that switches the field back to masked input, so a newly typed password starts hidden.
        editPassword.addTextChangedListener(new BaseTextWatcher() {
            @Override
            protected void afterChange(String s) {
                super.afterChange(s);
                if( s.length() == 0){
                    login_pwd_isvisiable.setChecked(false);
                }
            }
        });

        // Checked shows the characters with TYPE_TEXT_VARIATION_VISIBLE_PASSWORD and unchecked
        // masks them. Both keep TYPE_CLASS_TEXT because the variation flags only apply within that
        // class.
        login_pwd_isvisiable.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                editPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            }else{
                editPassword.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        });
    }

    // 微信授权登录
    private void doWeChatLogin(){
        // With no network only a notice appears. If umShareAPI reports that WEIXIN is not
        // installed, nothing happens at all.
        if( !SysTools.getInstance().isNetworkConnected()){
            NoticeUtil.showInfo( "无网络或连接超时" );
        }else if( PdcApplication.getInstance().umShareAPI.isInstall( getActivity(),SHARE_MEDIA.WEIXIN ) ){
            // Each of umAuthListener's three callbacks closes the dialog opened here.
            showWaitDialog( "开始授权..." );
            SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
            PdcApplication.getInstance().umShareAPI.doOauthVerify( getActivity(),platform,umAuthListener );
        }
    }

    //umAuth callback
    private UMAuthListener umAuthListener = new UMAuthListener() {
        // Once authorization completes, a second listener requests the profile data. Only that
        // listener's success builds the parameters and sends them to doOAuth.
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            //授权完成的回调
            hideWaitDialog();
            PdcApplication.getInstance().umShareAPI.getPlatformInfo( getActivity(),platform,new UMAuthListener(){

                @Override
                public void onComplete( SHARE_MEDIA share_media,int i,Map<String,String> map ){
                    // The dialog reopens for the server sync, and onSuccess or resultError closes
                    // it.
                    showWaitDialog( "同步中..." );
                    // Each value is copied from the platform map by key, so a key the platform
                    // leaves out is stored as null. channelname is always weixin.
                    Map<String,Object> params = new HashMap<>(  );
                    params.put( "unionid",map.get( "unionid" ) );
                    params.put( "openid",map.get( "openid" ) );
                    params.put( "nickname",map.get( "nickname" ) );
                    params.put( "headimgurl",map.get( "headimgurl" ) );
                    params.put( "sex",map.get( "sex" ) );
                    params.put( "channelname","weixin" );
                    doOAuth( params );
                }

                @Override
                public void onError( SHARE_MEDIA share_media,int i,Throwable throwable ){
                    // Only a notice is shown here, because the authorization dialog was already
                    // hidden in the outer onComplete.
                    NoticeUtil.showError( throwable.getMessage() );
                }

                @Override
                public void onCancel( SHARE_MEDIA share_media,int i ){
                    NoticeUtil.showSuccess( "取消" );
                }
            } );

            NoticeUtil.showSuccess( "授权成功" );
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            //授权错误的回调
            hideWaitDialog();
            NoticeUtil.showError( "授权失败" );
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            //授权取消的回调
            hideWaitDialog();
            NoticeUtil.showInfo( "取消授权" );
        }

    };


    private void doOAuth(Map<String,Object> params ){
        // The returned subscription is registered through addDisposable. Passing this fragment
        // makes it the callback that receives onSuccess or resultError.
        addDisposable( RequestService.getInstance( getActivity() ).doAuthLogin( params,this ) );
    }



    @OnClick({R.id.btn_login, R.id.iv_login_wechat, R.id.tv_action_forget_pwd, R.id.tv_action_speed_registe})
    public void onClick( View view) {
        switch (view.getId()) {
            case R.id.btn_login: //登录
                // Both fields are trimmed, so surrounding spaces neither count toward emptiness
                // nor reach the pattern or the request.
                String account      = editAccount.getText().toString().trim();
                String pwd             = editPassword.getText().toString().trim();
                // The checks below run in a fixed order: network, empty account, Constants.pa_tel
                // match, empty password. Only the first failure is shown, and login is sent only
                // when all of them pass.
                Matcher matcher_tel = Constants.pa_tel.matcher( account );
                Boolean b_tel       = matcher_tel.matches();
                if( !SysTools.getInstance().isNetworkConnected() ){
                    NoticeUtil.showWarning( "无网络或连接超时" );
                }else if( account.length() == 0 ){
                    NoticeUtil.showWarning( "手机号码不能为空" );
                }else if( !b_tel ){
                    NoticeUtil.showWarning( "手机号码格式不正确" );
                }else if( pwd.length() == 0 ){
                    NoticeUtil.showWarning( "密码不能为空" );
                }else{
                    doPhoneLogin( account,pwd );
                }
                break;

            case R.id.iv_login_wechat:      // 微信登录
                doWeChatLogin();
                break;

            case R.id.tv_action_speed_registe:      // 点击注册
                // AccountActivity opens with mode 1 here for registration and with mode 2 below
                // for the forgotten-password screen.
                AccountActivity.newInstance( getActivity(), 1 );
                break;

            case R.id.tv_action_forget_pwd:  // 点击忘记密码
                AccountActivity.newInstance( getActivity(), 2 );
                break;

            default:
                break;
        }
    }


    @Override
    public void start() {
        super.start();
        showWaitDialog( "登录中..." );
    }

    private void doPhoneLogin(String username, String pwd){
        // Sends the trimmed phone number and password, and tracks the request through
        // addDisposable.
        addDisposable( RequestService.getInstance( getActivity() ).login( this,username,pwd ) );
    }

    @Override
    public void onSuccess( int flag,Object res ){
        super.onSuccess( flag,res );
        hideWaitDialog();

        LoginResultInfo loginResultInfo;
        switch (flag){
            case 0:
                loginResultInfo = (LoginResultInfo)res;
                // JPushInterface is initialised with the application instance before the session
                // fields are written.
                JPushInterface.init( PdcApplication.getInstance() );
                //将获取的key,token,userId保存
                PdcSpHelper.putInt( "pdc_auth",0 );
                PdcSpHelper.putString( "pdc_token",loginResultInfo.access_token );
                PdcSpHelper.putString( "pdc_userid",loginResultInfo.uid );
                PdcSpHelper.putString( "pdc_face", loginResultInfo.face );
                PdcSpHelper.putString( "pdc_gender",loginResultInfo.gender);
                PdcSpHelper.putString( "pdc_username",loginResultInfo.nickname );
                PdcSpHelper.putString( "pdc_phone",loginResultInfo.phone );
                PdcSpHelper.putString( "pdc_signture",loginResultInfo.signature );
                PdcSpHelper.putString( "pdc_role",loginResultInfo.role_id );
                PdcSpHelper.putString( "pdc_cashid",loginResultInfo.companyid );
                PdcSpHelper.putString( "pdc_cash_account",loginResultInfo.company );
                PdcSpHelper.putInt( "pdc_iscar",loginResultInfo.ishavecar );
                PdcSpHelper.putString( "pdc_user_cash",loginResultInfo.extcredits8 );
                PdcSpHelper.putString("pdc_vasa", loginResultInfo.validate);
                //获取车辆信息
                if( loginResultInfo.ishavecar == 0 ){
                    CarActivity.newInstance( getActivity(),0 );
                    getActivity().finish();
                }else{
                    MainAct.launchMain( getActivity() );
                    getActivity().finish();
                }
                break;
            case 1:
                loginResultInfo = (LoginResultInfo)res;
                JPushInterface.init( PdcApplication.getInstance() );
                //将获取的key,token,userId保存
                PdcSpHelper.putInt( "pdc_auth",1 );
                PdcSpHelper.putString( "pdc_token",loginResultInfo.access_token );
                PdcSpHelper.putString( "pdc_userid",loginResultInfo.uid );
                PdcSpHelper.putString( "pdc_face", loginResultInfo.face );
                PdcSpHelper.putString( "pdc_gender",loginResultInfo.gender);
                PdcSpHelper.putString( "pdc_username",loginResultInfo.nickname );
                PdcSpHelper.putString( "pdc_phone",loginResultInfo.phone );
                PdcSpHelper.putString( "pdc_signture",loginResultInfo.signature );
                PdcSpHelper.putString( "pdc_role",loginResultInfo.role_id );
                PdcSpHelper.putString( "pdc_cashid",loginResultInfo.companyid );
                PdcSpHelper.putString( "pdc_cash_account",loginResultInfo.company );
                PdcSpHelper.putInt( "pdc_iscar",loginResultInfo.ishavecar );
                PdcSpHelper.putString( "pdc_user_cash",loginResultInfo.extcredits8 );
                PdcSpHelper.putString("pdc_vasa", loginResultInfo.validate);

                //获取车辆信息
                if( loginResultInfo.ishavecar ==0 ){
                    CarActivity.newInstance( getActivity(),0 );
                    getActivity().finish();
                }else{
                    // Starts MainAct with a plain Intent instead of launchMain.
                    Intent intent = new Intent( getActivity(),MainAct.class );
                    startActivity( intent );
                    getActivity().finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void resultError( int code,String m ){
        // Hides the dialog and shows the message m. The code is not used, and any exception thrown
        // while showing the notice is discarded.
        hideWaitDialog();
        try {
            NoticeUtil.showError( m );
        } catch (Exception e) {

        }
    }
}
