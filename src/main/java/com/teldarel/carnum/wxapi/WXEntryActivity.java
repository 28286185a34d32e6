/*
 * Empty subclass that takes all WeChat callback handling from the Umeng share library's callback
 * activity.
 */
package com.teldarel.carnum.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
