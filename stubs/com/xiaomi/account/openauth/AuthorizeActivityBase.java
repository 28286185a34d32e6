// Stand-in for the Xiaomi account OpenAuth SDK's com.xiaomi.account.openauth.AuthorizeActivityBase: the
// screen that shows the Xiaomi sign-in page. There is no sign-in page to load here, so each load ends in
// the error UI.
package com.xiaomi.account.openauth;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class AuthorizeActivityBase extends Activity {
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView = new WebView(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        refreshWebView();
    }

    protected WebView getWebView() {
        return mWebView;
    }

    /**
     * 重新加载授权页: 加载不到, 显示错误界面
     */
    protected void refreshWebView() {
        onHideErrorUI();
        onShowProgress();
        onHideProgress();
        onShowErrorUI();
    }

    protected void onShowProgress() {
    }

    protected void onUpdateProgress(int progress) {
    }

    protected void onHideProgress() {
    }

    protected void onShowErrorUI() {
    }

    protected void onHideErrorUI() {
    }
}
