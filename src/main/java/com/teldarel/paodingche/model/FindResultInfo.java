/*
 * Result of placing an order, carrying only the order number as a string.
 */
package com.teldarel.paodingche.model;

/**
 * 下单结果，orderno 用来付款
 */
public class FindResultInfo {
    public String orderno;
}
