/*
 * One cash entry: amount, time and item name, all held as strings.
 */
package com.teldarel.paodingche.model;

/**
 * 一条现金记录
 */
public class CashInfo {
    public String factmoney;
    public String dateline;
    public String payitemname;
}
