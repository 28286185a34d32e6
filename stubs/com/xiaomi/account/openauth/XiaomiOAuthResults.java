// Stand-in for the Xiaomi account OpenAuth SDK's com.xiaomi.account.openauth.XiaomiOAuthResults. This
// stand-in refuses every authorisation, so no results are ever made.
package com.xiaomi.account.openauth;

public class XiaomiOAuthResults {
    private String mAccessToken;
    private String mMacKey;
    private String mMacAlgorithm;

    private XiaomiOAuthResults() {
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
