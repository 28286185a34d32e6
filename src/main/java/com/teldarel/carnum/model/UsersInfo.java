/*
 * A page of users; the constructor makes the list empty, and page defaults to 0.
 */
package com.teldarel.carnum.model;

import java.util.ArrayList;

public class UsersInfo {

	public ArrayList<UserInfo> users;//车主列表
	public int page;
	public UsersInfo() {
		users = new ArrayList<>();
	}
}
