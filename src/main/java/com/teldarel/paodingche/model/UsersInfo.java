/*
 * Holds a page number and a UserInfo list that the constructor starts empty.
 */
package com.teldarel.paodingche.model;

import java.util.ArrayList;

public class UsersInfo
{
	public ArrayList<UserInfo> users;
	
	public int page;
	
	public UsersInfo()
	{
		users = new ArrayList<UserInfo>();
	}
}
