/*
 * Public-field record of one car found by a search, with every field a string, including the
 * client-side serachKey.
 */
package com.teldarel.paodingche.model;

/**
 * 搜索到的车：uid 是车的 id，nickname 是车牌；serachKey 是客户端记下的搜索词
 */
public class ClaimCarInfo {
    public String uid;
    public String nickname;
    public String carprovince;
    public String carcity;
    public String cartype;
    public String carowner;
    public String serachKey;
}
