/*
 * Public-field result of third-party login or phone binding; it has the same fields as
 * LoginResultInfo except isAuth, with ishavecar as an int and the rest as strings.
 */
package com.teldarel.paodingche.model;

/**
 * 第三方登录/绑定手机的结果
 */
public class LoginAuthResultInfo {
    public String access_token;
    public String uid;
    public String username;
    public String nickname;
    public String face;
    public String gender;
    public String phone;
    public String signature;
    public String role_id;
    public String companyid;
    public String company;
    public int ishavecar;
    public String extcredits8;
    public String validate;
    public String easemobuid;
    public String easemobpwd;
}
