/*
 * Serializable record of one car in the violation lookup; the counts, money and points are all
 * kept as strings.
 */
package com.teldarel.paodingche.model;

import java.io.Serializable;

/**
 * 违章查询的一辆车；wzcategory 01 大车 / 02 小车，wzbntotalfen "0" 表示没扣分
 */
public class CarInfo implements Serializable {
    public String wzcarid;
    public String wzcarnumber;
    public String wzcategory;
    public String wzunhandlecount;
    public String wztotalmoney;
    public String wzbntotalfen;
    public String bg_pic;
    public String face_url;
}
