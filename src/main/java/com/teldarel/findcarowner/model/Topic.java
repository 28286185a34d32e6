/*
 * Serializable post record with author, content, counts, images, order details and anonymous data,
 * all held in public fields that are set directly. image_list and order_topics start as empty
 * lists, and every other reference starts null. FindMatser and NimOb are inner classes, so each is
 * created from an enclosing Topic. Serializing either one also writes that Topic through its
 * hidden outer reference.
 */
package com.teldarel.findcarowner.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Topic implements Serializable {


    public String tid;
    public String uid;
    public String nickname;     //	昵称
    public String gender;       //	性别
    public String content;      // 帖子内容
    public String from;          // 帖子来源
    public String dateline;     // 发帖时间
    public String digcounts;    // 赞次数
    public String replys;
    public String type;
    public int item_id;
    public String item;


    public String validate;      //认证信息
    public String baidupoicon;
    public String paystatus;
    public String carname;
    public String carowner;

    public String longtextid;//	长文ID
    public String face_url;
    public String from_string;
    public String from_html;
    /**
     * Starts false and is separate from the int is_dig below; nothing here keeps the two in step.
     */
    public boolean isDig = false;
    public ArrayList<TopicImage> image_list = new ArrayList<TopicImage>();
    public ArrayList<FindMatser> order_topics = new ArrayList<FindMatser>();// 找大师
    public String fromdevice;
    public String touid;
    public int is_favorite;

    public String recommend;
    public int is_dig;

    public String forwards;
    public String digcarplus;
    public String digcarsub;

    public NimOb anonymous_data;
    public String anonymous;

    public class FindMatser implements Serializable {

        public String orderaction;
        public String fee;
        public String orderno;
        public String paymoney;
        public String paystatus;
        public String paystatustext;
        public String totalmoney;

    }


    public class NimOb implements Serializable {

       public String uid;

    }

}
