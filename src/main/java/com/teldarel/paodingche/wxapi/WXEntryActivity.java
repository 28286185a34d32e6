/*
 * Adds nothing of its own; all callback handling comes from the inherited WXCallbackActivity.
 */
package com.teldarel.paodingche.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
