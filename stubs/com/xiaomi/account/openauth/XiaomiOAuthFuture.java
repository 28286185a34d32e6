// Stand-in for the Xiaomi account OpenAuth SDK's com.xiaomi.account.openauth.XiaomiOAuthFuture.
package com.xiaomi.account.openauth;

import android.accounts.OperationCanceledException;

import java.io.IOException;

/**
 * 授权或接口调用的结果; getResult 会一直等到有结果
 */
public interface XiaomiOAuthFuture<V> {

    V getResult() throws OperationCanceledException, IOException, XMAuthericationException;
}
