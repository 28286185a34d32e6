/*
 * Groups three UserInfo lists that the field comments tie to the users_dig, users_all and
 * users_cai keys. Each list starts null and is only ever replaced as a whole through its setter.
 */
package com.teldarel.paodingche.model;

import java.util.ArrayList;

public class NewDigInfo {

	/**
	 * Each getter hands out the stored list itself, so changes the caller makes to it show through
	 * this object.
	 */
	public ArrayList<UserInfo> getUsers_dig() {
		return users_dig;
	}

	public void setUsers_dig(ArrayList<UserInfo> users_dig) {
		this.users_dig = users_dig;
	}

	public ArrayList<UserInfo> getUsers_all() {
		return users_all;
	}

	public void setUsers_all(ArrayList<UserInfo> users_all) {
		this.users_all = users_all;
	}

	public ArrayList<UserInfo> getUsers_cai() {
		return users_cai;
	}

	public void setUsers_cai(ArrayList<UserInfo> users_cai) {
		this.users_cai = users_cai;
	}

	/**
	 * "users_dig":[{},{}] 点赞可用
	 */
	private ArrayList<UserInfo> users_dig;
	/**
	 * "users_all":[{},{}] 点赞不可用
	 */
	private ArrayList<UserInfo> users_all;
	/**
	 * "users_cai":[{},{}] 倒赞可用
	 */
	private ArrayList<UserInfo> users_cai;
	
	
}
