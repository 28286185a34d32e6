/*
 * Holder for the tag list and the price tables. Every nested list and object starts non-null, and
 * every price is a string that callers must parse before doing arithmetic.
 */
package com.teldarel.paodingche.model;

import java.util.ArrayList;

/**
 * 找车主的标签和价格；数字都是整数字符串
 */
public class FindPriceInfo {
    public ArrayList<FindTag> movetags = new ArrayList<>();
    public MovePrice moveprice = new MovePrice();

    public static class FindTag {
        public String id;
        public String name;
    }

    public static class MovePrice {
        // 元
        public ArrayList<String> qidong = new ArrayList<>();
        public ArrayList<String> step = new ArrayList<>();
        /**
         * foursqidong is a single object with two named values, while the other price fields are
         * lists.
         */
        public FoursQidong foursqidong = new FoursQidong();
        public ArrayList<String> foursstep = new ArrayList<>();
        // 分：保证金；服务费、优惠
        public ArrayList<String> tradepersonalgrant = new ArrayList<>();
        public ArrayList<String> tradepersonalservice = new ArrayList<>();
    }

    public static class FoursQidong {
        public String vinnumber;
        public String carnumber;
    }
}
