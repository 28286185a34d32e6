package com.teldarel.carnum.model;

import java.util.ArrayList;

/**
 * 搜一搜内容返回
 */
public class SerachInfo{

	public String uid;

	public String username;

	public String nickname;

	public String face;

	public String paystatus;//int 1为已经发布了付款订单，0为没有发过付款订单

	/**
	 * Here 2, not 0, marks an unverified owner, so test for equality with "1".
	 */
	public String validate;//是否车主认证 1已认证 2未认证

	public String tid; //int 微帖id

	public String touid; //int 目标用户id

	public String digcounts; //int 赞数量
	public String content; //string 内容
	/**
	 * This uses the same 1/2 coding as validate, but the two fields are stored separately and are
	 * never synced.
	 */
	public String isvalidate; //是否车主认证 1已认证 2未认证)
	public int item_id;
	public int itemType;

	public int is_dig;//int 是否已赞
	public int is_follow; //int 目标用户是否关注
	public int is_follow_me; //int 目标用户是否是对方的粉丝
	public int is_follow_relation;
	public int is_favorite; //int 是否已经收藏

	public String	carname;	//string 车车辆的车牌号

	public String	carowner;//string 车辆所属者

	public String	replys;//int 评论数量

	public String from;//int 来自哪个设备
	public String search_new; //int 新搜车提醒数量
	//user用户的信息部分的字段

	public String	gender;//int 1为男，2为女

	public String  signature; //string 签名

	public String  bg_pic; //string 背景图片

	public String  face_url; //string 头像大图

	public String  fans_count;

	public String  follow_count;
	//order_topic是他的订单相关的内容

	public ArrayList<TopicImage> image_list = new ArrayList<>();

	/**
	 * Like image_list, this starts as an empty list rather than null.
	 */
	public ArrayList<Topic.FindMatser> order_topics = new ArrayList<>();

	/**
	 * isDig is kept apart from the int is_dig, and this class never syncs the two.
	 */
	public boolean isDig = false;

	public String dateline;
	public	String	baidupoicon;
	public	String	fromdevice;

	public int totalmsgcount;
	public String longtextid;
	public String item;
	public String	from_html;
	public String type;	//[string]类型，，用于客户端链接跳转。
	public String	from_string	;//[string]来自哪个设备
}
