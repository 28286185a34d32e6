/*
 * Serializable public-field record for a user: identity, profile, location, car and company
 * fields, follow flags and counts, medals, gift count, distance and a search key. The cars and
 * medal lists are null until set. The inner class cars needs an enclosing UserInfo instance to be
 * created. distance is a long and the int flags are ints, all defaulting to 0.
 */
package com.teldarel.carnum.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户车主信息
 *
 */

public class UserInfo implements Serializable {

	public String uid; //：String 用户编号，两个用户进行交谈的唯一标识。

	public String validate; //User中获取聊天中会用

	public String	nickname; //用户昵称

	public String	face; //用户头像文件名

	public String	gender; //用户的性别

	public String carowner;

	public String	city; //用户城市

	public String	province; //用户的省份

	public String    digcounts; //点赞数

	public String company;

	public List<cars> cars;

	public String role_type;

	public String	carname;	//用户曾经认证的车辆车牌号

	public String  signature; //string 签名

	public int is_follow;

	public int is_follow_me;

	public String phone; //string 手机号二维码使用、

	public String role_id; //用户身份数字标识

	public String	companyid;

	public int is_follow_relation;

	public String	extcredits8;

	public ArrayList<MedalInfo.ListEntity> medal;

	public String  fans_count;

	public String  follow_count;

	public int ishavecar;

	public int giftcounts;

	public long distance;

	public class cars implements Serializable {

		public String nickname;
	}

	public String serachKey;

}
