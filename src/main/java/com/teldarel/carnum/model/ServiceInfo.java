/*
 * Wraps a user list that the constructor creates empty, so a fresh instance never holds null.
 */
package com.teldarel.carnum.model;

import java.util.ArrayList;

/**
 * 客服列表type==4
 */
public class ServiceInfo {

	public ArrayList<com.teldarel.carnum.model.UserInfo> kfusers;//array< [map]用户>客服列表

	public ServiceInfo() {
		kfusers = new ArrayList<com.teldarel.carnum.model.UserInfo>();

	}
}
