/*
 * Serializable plate valuation with getters only. Every value, including the amount, unit, time
 * and the up and down counts, is a string, so any arithmetic or sorting needs parsing first. Being
 * Serializable, it can be put whole into an Intent extra.
 */
package com.teldarel.paodingche.model;

import java.io.Serializable;

/**
 * 车牌估值；nickname 是车牌，stars 是星数（整数字符串）
 */
public class ValueInfo implements Serializable {
    private String nickname;
    private String carprovince;
    private String carcity;
    private String jiazhi;
    private String jiazhiunit;
    private String dateline;
    private String digup;
    private String digdown;
    private String stars;

    public String getNickname() {
        return nickname;
    }

    public String getCarprovince() {
        return carprovince;
    }

    public String getCarcity() {
        return carcity;
    }

    public String getJiazhi() {
        return jiazhi;
    }

    public String getJiazhiunit() {
        return jiazhiunit;
    }

    public String getDateline() {
        return dateline;
    }

    public String getDigup() {
        return digup;
    }

    public String getDigdown() {
        return digdown;
    }

    public String getStars() {
        return stars;
    }
}
