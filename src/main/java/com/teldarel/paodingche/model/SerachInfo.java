/*
 * Flattens one search hit into a single object whose public fields cover a person, a car or a
 * post, as the inline comments mark. It also carries image and order lists for posts.
 */
package com.teldarel.paodingche.model;

import java.util.ArrayList;

public class SerachInfo
{
	public String uid;//人 (点击头像跳转到人的详情页)	;车子（车子有主人）（点击头像跳转到车子详情页）
	public String username;//人和车；是登陆的电话号码
	public String nickname;//人和车：人的昵称   车的发布人的昵称
	public String face;//人头像
	public String tid;//帖子id，点击帖子跳转
	public String item;
	public int item_id;
	public int itemType;
	public String type;
	public String paystatus;
	public String longtextid;
	public String content;//	內容
	public String fromdevice;//发帖设备
    public int is_dig;
    public int is_favorite;
    public String dateline;
    public String from_string;
    public String from;
    public String from_html;
	public String baidupoicon;
    public String digcounts;//点赞数
	public String replys;//评论数
    public String gender;
    public String face_url;//人头像链接     车头像
	
	//车
     public String carname;//车的品牌车型，只显示品牌
     public String carowner;//车的行驶证上的车主人的名字
     public String bg_pic;//	每辆车的背景
    
    //人
     public String isvalidate;
     public String follow_count;//关注数
     public String fans_count;//	粉丝数
     /**
      * Both lists start empty rather than null. FindMatser is an inner class of Topic, so each of
      * its elements must be created through a Topic instance.
      */
     public ArrayList<TopicImage> image_list=new ArrayList<TopicImage>();
	 public ArrayList<Topic.FindMatser> order_topics = new ArrayList<Topic.FindMatser>();
	public String signature;
	
	public int totalmsgcount;
	
	public String search_new;
	
	public String touid;
	
	
	/**
	 * isDig is a boolean that starts false and is separate from the int is_dig above; nothing here
	 * keeps the two in step.
	 */
	public boolean isDig=false;
	public int is_follow;
	
	public int is_follow_relation;

	public int is_follow_me;
	/**
	 * 是否实名认证
	 */
	public String validate;
}
