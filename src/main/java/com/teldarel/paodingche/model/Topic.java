/*
 * Serializable post record with public fields for author, content, counts, payment status and
 * anonymity. It also holds image and order lists that the constructor starts empty.
 */
package com.teldarel.paodingche.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Topic implements Serializable{

    public String anonymous;
    /**
     * NimOb is an inner class, so it must be created through a Topic instance, and serializing it
     * also writes that Topic.
     */
    public NimOb anonymous_data;

    public class NimOb implements Serializable{
     public  String uid ;

    }

    
public String forwards;
    /**
     * isDig is a boolean that the constructor sets false. It is kept apart from the int is_dig,
     * and nothing syncs the two.
     */
    public boolean isDig;
    public int item_id;
    public String baidupoicon;
    public String digcarplus;
    public String digcarsub;

    public String uid;
    public String recommend;
    public String from;
    public String nickname;
    public String tid;
    public String fromdevice;
    public String content;
    public String carname;
    public String digcounts;
    public String carowner;
    public String longtextid;
    public int is_dig;
    public String replys;


    public String validate;
    public String  paystatus;
    public String dateline;
    public String from_html;
    public String from_string;
    public String face_url;
    public String gender;
    public int is_favorite;
    public String item;
    public String type;
    public String touid;


    public ArrayList<TopicImage> image_list;
    public ArrayList<FindMatser> order_topics;

    public Topic()
    {
        isDig =false;
        image_list = new ArrayList<TopicImage>();
        order_topics = new ArrayList<Topic.FindMatser>();
    }
    /**
     * FindMatser is also an inner class needing a Topic instance to create; all of its payment
     * fields are strings.
     */
    public class FindMatser implements Serializable{
    public String fee;
    public String totalmoney;
    public String paymoney;
    public String orderno;
    public String paystatustext;
    public String paystatus;
    public String orderaction;

    }

}
