/*
 * Pairs an id and a name with a UserInfo list that the constructor starts empty rather than null.
 */
package com.teldarel.paodingche.model;

import java.util.ArrayList;

public class ProfessorInfo {
	public String id;
	public String media_name;
	public ArrayList<UserInfo> users;
	
	public ProfessorInfo()
	{
		users = new ArrayList<UserInfo>();
	}
}
