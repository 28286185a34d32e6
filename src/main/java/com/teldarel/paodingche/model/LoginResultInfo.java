/*
 * Public-field login result holding the access token, profile fields and the easemobuid and
 * easemobpwd pair; ishavecar and isAuth are ints, and everything else is a string.
 */
package com.teldarel.paodingche.model;

/**
 * 登录结果；isAuth 由客户端设置（0 手机号登录，1 第三方登录）
 */
public class LoginResultInfo {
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
    public int isAuth;
}
