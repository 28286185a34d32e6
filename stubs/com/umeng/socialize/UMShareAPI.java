// Stand-in for the Umeng U-Share 6.0 API's com.umeng.socialize.UMShareAPI: no WeChat or QQ client is
// installed here, so isInstall is false and authorisation and profile requests report onError.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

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
     * 平台的客户端是否已安装: 这里都没有
     */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null) {
            listener.onError(platform, ACTION_AUTHORIZE, new Throwable(platform + " not installed"));
        }
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null) {
            listener.onError(platform, ACTION_GET_PROFILE, new Throwable(platform + " not installed"));
        }
    }
}
