/*
 * Serializable city rule for violation lookups; the engine and frame flags and lengths are kept as
 * strings, not numbers or booleans.
 */
package com.teldarel.paodingche.model;

import java.io.Serializable;

/**
 * 违章查询的城市：车牌前缀，是否要发动机号/车架号（"0"/"1"）及要的位数
 */
public class CityInfo implements Serializable {
    public String cityname;
    public String citycode;
    public String chepaipre;
    public String engine;
    public String chejia;
    public String enginelen;
    public String chejialen;
}
