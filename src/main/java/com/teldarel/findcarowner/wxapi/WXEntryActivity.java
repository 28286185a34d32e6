/*
 * Supplies the WeChat callback entry activity and takes all of its behaviour from the Umeng
 * WXCallbackActivity.
 */
package com.teldarel.findcarowner.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
