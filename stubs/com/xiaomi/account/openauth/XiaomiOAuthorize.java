// Stand-in for the Xiaomi account OpenAuth SDK's com.xiaomi.account.openauth.XiaomiOAuthorize: by default
// there is no Xiaomi account service here, so authorisation and open API calls are refused (getResult
// throws XMAuthericationException). Under the setting pdc.social_user (a system property, e.g.
// -Dpdc.social_user=小明) the user agrees: the authorisation gives a token and the open API answers
// /user/openidV2 and /user/profile (result "ok") for one identity made from the setting's value.
package com.xiaomi.account.openauth;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.google.gson.JsonObject;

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
        final String user = user();
        if (user == null) {
            return refused("authorization refused: no Xiaomi account service");
        }
        return () -> new XiaomiOAuthResults("token-" + user, "mac-" + user, "HmacSHA1");
    }

    public XiaomiOAuthFuture<String> callOpenApi(Context context, long appId, String path, String accessToken,
                                                 String macKey, String macAlgorithm) {
        String user = user();
        if (user == null || !("token-" + user).equals(accessToken)) {
            return refused("open api " + path + " refused: not authorized");
        }
        JsonObject data = new JsonObject();
        if ("/user/openidV2".equals(path)) {
            data.addProperty("openId", "mi-openid-" + user);
        } else if ("/user/profile".equals(path)) {
            data.addProperty("userId", user.hashCode() & 0x7fffffffL);
            data.addProperty("miliaoNick", user);
            data.addProperty("miliaoIcon_120", "http://avatar.example/" + Uri.encode(user) + ".png");
        } else {
            return refused("open api " + path + " unknown");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("result", "ok");
        answer.add("data", data);
        return answer::toString;
    }

    // 设置了 pdc.social_user 时的用户名, 否则 null
    private static String user() {
        String user = System.getProperty("pdc.social_user");
        return user == null || user.isEmpty() ? null : user;
    }

    private static <V> XiaomiOAuthFuture<V> refused(final String message) {
        return () -> {
            throw new XMAuthericationException(message);
        };
    }
}
