/*
 * Wraps one UserInfo list, kfusers, which the constructor starts empty.
 */
package com.teldarel.paodingche.model;

import java.util.ArrayList;

public class ServiceInfo
{
	public ArrayList<UserInfo> kfusers;
	
	public ServiceInfo()
	{
		kfusers = new ArrayList<UserInfo>();
	}
}
