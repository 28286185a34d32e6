/*
 * Flat record for one search row that carries user, topic and car fields side by side, plus an int
 * itemType. All fields are public and set directly. The two lists start empty; the remaining
 * fields start null, 0 or false.
 */
package com.teldarel.findcarowner.model;

import java.util.ArrayList;

public class SerachInfo {

    public int itemType;// 分类
    public int item_id;
    public String type;
    public String tid;
    public String uid;
    public String username;     //	用户名
    public String nickname;     //	昵称（有nickname使用nickname，反之使用username）
    public String gender;       //	性别
    public int is_follow;
    public String signature;    //	个性签名

    public String content;      // 帖子内容
    public String from;          // 帖子来源
    public String dateline;     // 发帖时间
    public String digcounts;    // 赞次数
    public String replys;


    public String validate;      //认证信息
    public String isvalidate;
    public String baidupoicon;
    public String paystatus;
    public String carname;
    public String carowner;

    public String longtextid;//	长文ID
    public String face_url;
    public String from_string;
    public String from_html;
    public int is_dig;
    /**
     * This boolean is separate from the int is_dig above; nothing in this class keeps the two in
     * step.
     */
    public boolean isDig = false;
    public ArrayList<TopicImage> image_list = new ArrayList<TopicImage>();
    /**
     * Topic.FindMatser is an inner class, so each element must be built from an enclosing Topic
     * instance.
     */
    public ArrayList<Topic.FindMatser> order_topics = new ArrayList<Topic.FindMatser>();// 找大师
    public String fromdevice;
    public String touid;
    public int is_favorite;
    public String item;

    public String face;
    public String bg_pic;

    public String fans_count;       //	粉丝数
    public String follow_count;
    public int is_follow_me;        //	是否关注我
    public int is_follow_relation;  //	是否互相关注
    public int totalmsgcount;   //  消息
    public String search_new;   //  搜索内容


}
