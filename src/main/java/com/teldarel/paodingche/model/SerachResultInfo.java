/*
 * Groups search results into topic, user and car sections. UserList and CarList each pair an item
 * list, which starts empty, with count, page and page_count ints.
 */
package com.teldarel.paodingche.model;

import java.util.ArrayList;

public class SerachResultInfo
{
	public TopicItem topiclist;
	public UserList userlist;
	public CarList carlist;
	
	/**
	 * UserList and CarList are inner classes, so creating one needs an enclosing instance, as in
	 * result.new UserList().
	 */
	public class UserList
	{
		public ArrayList<UserInfo> users;
		public int count;
		public int page_count;
		public int page;
		
		public UserList()
		{
			users = new ArrayList<UserInfo>();
		}
	}
	
	public class CarList
	{
		public ArrayList<ClaimCarInfo> cars;
		public int count;
		public int page_count;
		public int page;
		
		public CarList()
		{
			cars = new ArrayList<ClaimCarInfo>();
		}
		
	}
	
	
}
