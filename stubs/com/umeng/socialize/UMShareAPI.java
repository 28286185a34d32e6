// Stand-in for the Umeng U-Share 6.0 API's com.umeng.socialize.UMShareAPI. By default no WeChat or QQ
// client is installed here, so isInstall is false and authorisation and profile requests report onError.
// Under the setting pdc.social_user (a system property, e.g. -Dpdc.social_user=小明) WeChat and QQ count
// as installed and their user agrees: authorisation and getPlatformInfo answer with one identity made
// from the setting's value (openid-NAME, unionid-NAME, nickname NAME, a head image URL, sex 1).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import android.net.Uri;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    // UMAuthListener 的 action: 授权, 取用户资料
    private static final int ACTION_AUTHORIZE = 0;
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI sInstance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    /**
     * 没有发起过要等结果的分享或授权, 无事可做
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * 设置了 pdc.social_user 时的用户名, 否则 null
     */
    static String user() {
        String user = System.getProperty("pdc.social_user");
        return user == null || user.isEmpty() ? null : user;
    }

    /**
     * 平台的客户端是否已安装: 只在设置了 pdc.social_user 时才有
     */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return user() != null;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, ACTION_GET_PROFILE, listener);
    }

    /**
     * 用户同意时交回由设置的值得来的身份, 没装客户端时报错
     */
    private static void answer(SHARE_MEDIA platform, int action, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        String user = user();
        if (user == null) {
            listener.onError(platform, action, new Throwable(platform + " not installed"));
            return;
        }
        Map<String, String> data = new HashMap<>();
        data.put("openid", "openid-" + user);
        data.put("unionid", "unionid-" + user);
        data.put("nickname", user);
        data.put("headimgurl", "http://avatar.example/" + Uri.encode(user) + ".png");
        data.put("sex", "1");
        listener.onComplete(platform, action, data);
    }
}
