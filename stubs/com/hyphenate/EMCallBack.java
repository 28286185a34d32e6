// Stand-in for the Hyphenate (Easemob) IM SDK's com.hyphenate.EMCallBack.
package com.hyphenate;

/**
 * 异步操作的回调
 */
public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
