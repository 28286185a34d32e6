// Stand-in for the BeeCloud Android SDK's cn.beecloud.BCPay: a billing stand-in that always answers
// unpaid. WeChat is not installed (WeChat requests FAIL); Alipay requests come back CANCEL. Results are
// posted to the main Looper, like the SDK's asynchronous answers.
package cn.beecloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Map;
import java.util.UUID;

import cn.beecloud.async.BCCallback;
import cn.beecloud.entity.BCPayResult;

public class BCPay {
    private static final int ERR_CODE_FAIL = -1;
    private static final int ERR_CODE_CANCEL = -2;

    /**
     * Only tests set this (by reflection): when not null, every valid payment request is answered with
     * this result (BCPayResult.RESULT_*) instead of the unpaid answer. Nothing in the app sets it.
     */
    private static String sResultForTests;

    private static BCPay sInstance;
    private static String sWXAppId;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private BCPay() {
    }

    /**
     * 记下微信 AppID; 返回 null 表示初始化成功
     */
    public static String initWechatPay(Context context, String appId) {
        sWXAppId = appId;
        return null;
    }

    /**
     * 微信客户端没有安装
     */
    public static boolean isWXAppInstalledAndSupported() {
        return false;
    }

    public static boolean isWXPaySupported() {
        return false;
    }

    public static synchronized BCPay getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new BCPay();
        }
        return sInstance;
    }

    public static synchronized void clear() {
        sInstance = null;
    }

    public static void detachWechat() {
        sWXAppId = null;
    }

    public void reqWXPaymentAsync(String billTitle, Integer billTotalFee, String billNum,
                                  Map<String, String> optional, BCCallback callback) {
        pay(billTitle, billTotalFee, billNum, callback,
                new BCPayResult(BCPayResult.RESULT_FAIL, ERR_CODE_FAIL, "FAIL_WEIXIN_NOT_INSTALLED", "WeChat not installed", null));
    }

    public void reqAliPaymentAsync(String billTitle, Integer billTotalFee, String billNum,
                                   Map<String, String> optional, BCCallback callback) {
        pay(billTitle, billTotalFee, billNum, callback,
                new BCPayResult(BCPayResult.RESULT_CANCEL, ERR_CODE_CANCEL, "PAY_CANCELED", "payment cancelled, nothing paid", null));
    }

    private void pay(String billTitle, Integer billTotalFee, String billNum, final BCCallback callback, BCPayResult unpaid) {
        if (callback == null) {
            return;
        }
        final BCPayResult result;
        if (TextUtils.isEmpty(billTitle) || billTotalFee == null || billTotalFee <= 0 || TextUtils.isEmpty(billNum)) {
            result = new BCPayResult(BCPayResult.RESULT_FAIL, ERR_CODE_FAIL, "PARAM_INVALID",
                    "bill title, total fee (> 0) and bill number are required", null);
        } else if (sResultForTests != null) {
            boolean paid = BCPayResult.RESULT_SUCCESS.equals(sResultForTests);
            result = new BCPayResult(sResultForTests, paid ? 0 : ERR_CODE_FAIL, sResultForTests, sResultForTests,
                    paid ? UUID.randomUUID().toString() : null);
        } else {
            result = unpaid;
        }
        mHandler.post(() -> callback.done(result));
    }
}
