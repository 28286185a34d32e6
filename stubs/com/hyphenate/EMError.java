// Stand-in for the Hyphenate (Easemob) IM SDK's com.hyphenate.EMError (the codes this stand-in reports).
package com.hyphenate;

/**
 * 错误码
 */
public class EMError {
    public static final int INVALID_USER_NAME = 101;
    public static final int INVALID_PASSWORD = 102;
    public static final int USER_NOT_LOGIN = 201;
}
