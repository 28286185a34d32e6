/*
 * Public-field data for one car series: id, name and picture.
 */
package com.teldarel.paodingche.model;

/**
 * 车系
 */
public class CarChildInfo {
    public String id;
    public String name;
    public String pic;
}
