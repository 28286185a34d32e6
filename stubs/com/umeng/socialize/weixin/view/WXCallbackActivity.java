// Stand-in for the Umeng U-Share 6.0 API's com.umeng.socialize.weixin.view.WXCallbackActivity: the
// screen WeChat answers to. No WeChat here, so there is never an answer to hand on: it just closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
