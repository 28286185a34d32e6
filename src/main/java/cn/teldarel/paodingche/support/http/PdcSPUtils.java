/*
 * Static accessors for user session values stored through PdcSpHelper under fixed pdc_ keys; every
 * getter passes null as the default. Only name, face, signature, cash id and cash account have
 * setters here. Token, id, role, gender, phone, cash and the vasa value are read-only in this
 * class.
 */
package cn.teldarel.paodingche.support.http;

import com.teldarel.paodingche.support.helper.PdcSpHelper;

public class PdcSPUtils {

    //token
    public static String getToken() {
        return PdcSpHelper.getString("pdc_token", null);
    }

    // 获取用户名称
    public static String getUserName() {
        return PdcSpHelper.getString("pdc_username", null);
    }


    public static void setUserName(String name){
        PdcSpHelper.putString("pdc_username", name);
    }

    //获取用户头像
    public static String getUserFace() {
        return PdcSpHelper.getString("pdc_face", null);
    }

    public static void setUserface(String url){
        PdcSpHelper.putString("pdc_face", url);
    }

    // 获取用户id
    public static String getUserId() {
        return PdcSpHelper.getString("pdc_userid", null);
    }


    // 获取用户角色
    public static String getUserRole() {
        return PdcSpHelper.getString("pdc_role", null);
    }

    //性别
    public static String getUserGender() {
        return PdcSpHelper.getString("pdc_gender", null);
    }

    //手机号
    public static String getUserPhone() {
        return PdcSpHelper.getString("pdc_phone", null);
    }

    //个性签名
    public static String getUserSign() {
        // Getter and setter share this exact key; changing the spelling in only one place would
        // split them.
        return PdcSpHelper.getString("pdc_signture", null);
    }


    public static void setUserSign(String sign){
        PdcSpHelper.putString("pdc_signture", sign);
    }

    //可提现金额
    public static String getUserCash() {
        // Returns the stored amount as a string, without numeric conversion.
        return PdcSpHelper.getString("pdc_user_cash", null);
    }

    public static String getUserCashId() {
        return PdcSpHelper.getString("pdc_cashid", null);
    }
    /**
     * Writes the same key that getUserCashId reads.
     */
    public static void setCashId(String id){
        PdcSpHelper.putString("pdc_cashid", id);
    }
    /**
     * Stores its argument under the key that getUserCashAccount reads.
     */
    public static void setCashAccount(String id){
        PdcSpHelper.putString("pdc_cash_account", id);
    }


    public static String getUserCashAccount() {
        return PdcSpHelper.getString("pdc_cash_account", null);
    }

    /**
     * Returns the raw string stored under pdc_vasa; no boolean conversion happens here.
     */
    public static String getUserIsVas() {
        return PdcSpHelper.getString("pdc_vasa", null);
    }
}
