package com.teldarel.paodingche.model;

/**
 * 找车主下单（POST_FIND_ORDER）的结果；客户端不读其中的字段
 */
public class FindOrderResultInfo {
}
