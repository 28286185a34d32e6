/*
 * Shared constants: input patterns for phone and plate numbers, audit status labels, and markers
 * found in system-message links.
 */
package com.teldarel.paodingche.support.common;

import java.util.regex.Pattern;

/**
 * 常量
 */
public class Constants {

    // 接口的 app_key / app_secret（真实值不在代码里，这里是占位）
    public static final String KEY = "APP_KEY_PLACEHOLDER";
    public static final String SECRECT = "APP_SECRET_PLACEHOLDER";

    // 小米登录的 appId（占位）
    public static final long appId = 0L;

    // 手机号：11 位大陆手机号
    public static final Pattern pa_tel = Pattern.compile("^1[3-9]\\d{9}$");

    // 车牌号：省份简称 + 字母 + 4 位字母数字 + 最后一位（可为汉字，如“挂”“学”）
    public static final Pattern car_numer_pa = Pattern.compile("^[\\u4e00-\\u9fa5][a-zA-Z][a-zA-Z_0-9]{4}[a-zA-Z_0-9_\\u4e00-\\u9fa5]$");

    // 车辆认证状态，下标是 CarItem.is_audit
    public static final String[] REVIEW_STATUS = {"未认证", "审核中", "已认证", "未通过"};

    // 系统消息 jurl 里的标记
    public static final String PRO_SYSTEM_MSG = "sysnotice";
    public static final String PRO_PERSON_DETAIL = "usershow";
    public static final String PRO_CAR_DETAIL = "carshow";
    public static final String PRO_TOPIC_DETAIL = "topicshow";
    public static final String PRO_CAR_AUTH = "carauth";
}
