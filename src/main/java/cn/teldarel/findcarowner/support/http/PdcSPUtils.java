/*
 * Stores login-related user fields as strings in PdcSpHelper under fixed keys, passing null as the
 * default for each read. Setters and getters for the same field share one key; for example,
 * setUserface writes "pdc_face", which getUserFace reads. Token, user id, role, gender, phone,
 * cash and the vasa flag have only getters here, so this class only reads them.
 */
package cn.teldarel.findcarowner.support.http;

import com.teldarel.findcarowner.support.helper.PdcSpHelper;

/**
 * 用户登录后某些信息的简单存储
 */
public class PdcSPUtils {

    public static String getToken() {
        return PdcSpHelper.getString("pdc_token", null);
    }




    public static String getUserName() {
        return PdcSpHelper.getString("pdc_username", null);
    }

    public static void setUserName(String aName) {
        PdcSpHelper.putString("pdc_username", aName);
    }

    public static String getUserFace() {
        return PdcSpHelper.getString("pdc_face", null);
    }

    public static void setUserface(String aFaceUrl) {
        PdcSpHelper.putString("pdc_face", aFaceUrl);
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
     * The key "pdc_signture" is shared with setUserSign, so changing either string alone would
     * lose the stored value.
     */
    public static String getUserSign() {
        return PdcSpHelper.getString("pdc_signture", null);
    }

    public static void setUserSign(String aSign) {
        PdcSpHelper.putString("pdc_signture", aSign);
    }

    public static String getUserCash() {
        return PdcSpHelper.getString("pdc_user_cash", null);
    }


    /**
     * Reads the key that setCashId writes.
     */
    public static String getUserCashId() {
        return PdcSpHelper.getString("pdc_cashid", null);
    }

    public static void setCashId(String aCash) {
        PdcSpHelper.putString("pdc_cashid", aCash);
    }

    /**
     * Writes the key that getUserCashAccount reads.
     */
    public static void setCashAccount(String aCashAccount) {
        PdcSpHelper.putString("pdc_cash_account", aCashAccount);
    }

    public static String getUserCashAccount() {
        return PdcSpHelper.getString("pdc_cash_account", null);
    }


    public static String getUserIsVas() {
        return PdcSpHelper.getString("pdc_vasa", null);
    }

}
