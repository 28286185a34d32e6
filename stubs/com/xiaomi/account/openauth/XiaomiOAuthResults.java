// Stand-in for the Xiaomi account OpenAuth SDK's com.xiaomi.account.openauth.XiaomiOAuthResults: made
// only when the user agrees (under the setting pdc.social_user, see XiaomiOAuthorize).
package com.xiaomi.account.openauth;

public class XiaomiOAuthResults {
    private String mAccessToken;
    private String mMacKey;
    private String mMacAlgorithm;

    XiaomiOAuthResults(String accessToken, String macKey, String macAlgorithm) {
        mAccessToken = accessToken;
        mMacKey = macKey;
        mMacAlgorithm = macAlgorithm;
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    public String getMacKey() {
        return mMacKey;
    }

    public String getMacAlgorithm() {
        return mMacAlgorithm;
    }
}
