package com.teldarel.carnum.model;

import java.util.ArrayList;

/**
 * 整体搜索的结果集 
 */
public class SerachResultInfo {
	
	/**
	 * userlist, topiclist and carlist may each be null, so check each before reading its page
	 * fields.
	 */
	public UserList userlist; //[map][可空]某页车主列表

	public TopicItem topiclist;
	public CarList carlist; //[map][可空]某页认证车辆列表

	/**
	 * 认证车辆列表
	 */
	public class CarList {
		public int page; //[int]返回结果的当前页码
		public int count; //[int]数据总条目
		public int page_count;//	°Number° 数据总页码
		public ArrayList<ClaimCarInfo> cars = new ArrayList<>();//车列表
	}

	/**
	 * 车主列表
	 */
	public class UserList {
		public int page; //[int]返回结果的当前页码
		public int count; //[int]数据总条目
		public int page_count;//°Number° 数据总页码

		public ArrayList<UserInfo> users = new ArrayList<>(); //[array]车主列表
	}
}
