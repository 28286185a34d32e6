/*
 * Serializable public-field record for one post: ids, author and car fields, content and counts,
 * an image list, anonymity data and a list of order entries. Both lists start empty rather than
 * null. NimOb and FindMatser are inner (non-static) classes, so creating one in code needs an
 * enclosing Topic instance. Most counts and flags are strings; item_id, is_dig and is_favorite are
 * ints, and isDig is a boolean that starts false.
 */
package com.teldarel.carnum.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 新的微帖，
 * 
 */

public class Topic implements Serializable {

    public int item_id;

	public String tid;
	public String	touid;
	public String	uid;
	public String item;

	public String digcounts;

	public  String	carname;
	public String	carowner;
	public String validate;
	public String	from;
	public String	from_html;
	public String	from_string;
	public String content;
	public String type;
	public	String	replys;
	public	String	gender; //用户的性别
	public	String	baidupoicon;
	public	String fromdevice;

	public String	nickname; //用户昵称
	public int is_dig;

	public ArrayList<TopicImage> image_list = new ArrayList<>();

	public String dateline;
	public String	face_url;
	public String 	digcarplus;//	[string]是否已点赞，1已赞，0未赞
	public String	digcarsub	;//[string]当前车辆点差，1已差，0未差
	public String 	paystatus	;//	[string]订单状态，1为支付，0未支付
	public String 	recommend	;//	[string]是否推荐，1为推荐
	public String longtextid;
	public String	anonymous	;//	[string]是否匿名，1为匿名
	public NimOb anonymous_data;
	public String	forwards	;//	[string]转发数量
	public int  is_favorite	;//	是否收藏，1为收藏，0未收藏

	public class NimOb implements Serializable {
		public String uid; //[string]匿名用户uid
	}
	/**
	 * 是否有订座和未完成的订座
	 *
	 */

	public ArrayList<FindMatser> order_topics = new ArrayList<>();

	public class FindMatser implements Serializable {
		public String paymoney; //[string]是否支付了，正支付为null
		public String paystatus; //°Number° 查询订单状态 0未支付，1已支付，9订单取消
		public String orderno; //°String° 订单编号
		public String fee; //°Number° 当前需要支付的金额
		public String orderaction; //°Number° 订单是否可以取消，取消返回302，支付返回303（支付宝支付），如果是微信或者银联返回payinfo进行对应的处理
		public String paystatustext; //此处显示用户是否支付
		public String totalmoney; //用户本次服务总体金额


	}

	/**
	 * Kept apart from the int is_dig; nothing here keeps the two in step.
	 */
	public boolean isDig = false;
}
