// Stand-in for the Xiaomi account OpenAuth SDK's com.xiaomi.account.openauth.XiaomiOAuthorize: there is
// no Xiaomi account service here, so authorisation and open API calls are refused (getResult throws
// XMAuthericationException).
package com.xiaomi.account.openauth;

import android.app.Activity;
import android.content.Context;

public class XiaomiOAuthorize {
    private long mAppId;
    private String mRedirectUrl;
    private Class<? extends AuthorizeActivityBase> mAuthorizeActivityClass;

    public XiaomiOAuthorize setAppId(long appId) {
        mAppId = appId;
        return this;
    }

    public XiaomiOAuthorize setRedirectUrl(String redirectUrl) {
        mRedirectUrl = redirectUrl;
        return this;
    }

    public XiaomiOAuthorize setCustomizedAuthorizeActivityClass(Class<? extends AuthorizeActivityBase> activityClass) {
        mAuthorizeActivityClass = activityClass;
        return this;
    }

    public XiaomiOAuthFuture<XiaomiOAuthResults> startGetAccessToken(Activity activity) {
        return refused("authorization refused: no Xiaomi account service");
    }

    public XiaomiOAuthFuture<String> callOpenApi(Context context, long appId, String path, String accessToken,
                                                 String macKey, String macAlgorithm) {
        return refused("open api " + path + " refused: not authorized");
    }

    private static <V> XiaomiOAuthFuture<V> refused(final String message) {
        return () -> {
            throw new XMAuthericationException(message);
        };
    }
}
