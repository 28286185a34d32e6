/*
 * Reads and writes the signed-in user's profile and withdrawal-account fields as strings through
 * PdcSpHelper, using one fixed key per field. Every getter passes null as the default, so a key
 * that was never written comes back as null, and callers must check before use.
 */
package cn.teldarel.carnum.support.http;

import com.teldarel.carnum.support.helper.PdcSpHelper;

/**
 * 线上SP工具类
 */
public class PdcSPUtils {
    public static String getToken() {
        return PdcSpHelper.getString("pdc_token", null);
    }

    public static String getUserName() {
        return PdcSpHelper.getString("pdc_username", null);
    }

    public static void setUserName(String username) {
        PdcSpHelper.putString("pdc_username", username);
    }

    public static String getUserFace() {
        return PdcSpHelper.getString("pdc_face", null);
    }

    /**
     * Writes pdc_face, the key that getUserFace reads.
     */
    public static void setUserface(String username) {
        PdcSpHelper.putString("pdc_face", username);
    }

    public static String getUserId() {
        return PdcSpHelper.getString("pdc_userid", null);
    }

    public static String getUserRole() {
        return PdcSpHelper.getString("pdc_role", null);
    }

    public static String getUserGender() {
        return PdcSpHelper.getString("pdc_gender", null);
    }

    public static String getUserPhone() {
        return PdcSpHelper.getString("pdc_phone", null);
    }

    /**
     * The key spelling is shared with setUserSign; changing either string would leave previously
     * stored signatures unread.
     */
    public static String getUserSign() {//个性签名
        return PdcSpHelper.getString("pdc_signture", null);
    }

    public static void setUserSign(String signature) {
        PdcSpHelper.putString("pdc_signture", signature);
    }

    /**
     * The amount is stored and returned as a string, so callers must parse it themselves.
     */
    public static String getUserCash() {//可提现金额
        return PdcSpHelper.getString("pdc_user_cash", null);
    }

    public static String getUserCashId() {//提现账户id
        return PdcSpHelper.getString("pdc_cashid", null);
    }
    /**
     * setCashId and setCashAccount write the exact keys that getUserCashId and getUserCashAccount
     * read.
     */
    public static void  setCashId(String cashId) {//提现账户id
         PdcSpHelper.putString("pdc_cashid", cashId);
    }
    public static void  setCashAccount(String account) {//提现账户
         PdcSpHelper.putString("pdc_cash_account", account);
    }
    public static String getUserCashAccount() {//提现账户
        return PdcSpHelper.getString("pdc_cash_account", null);
    }

    public static String getUserIsVas() {//是否为Vas
        return PdcSpHelper.getString("pdc_vasa", null);
    }


}
