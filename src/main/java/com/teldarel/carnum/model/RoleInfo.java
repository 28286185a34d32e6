/*
 * Serializable wrapper around a list of roles. Each role has an id, a name and a chosen flag that
 * starts false. The list is null until set.
 */
package com.teldarel.carnum.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 车主身份类型
 */
@SuppressWarnings("serial")
public class RoleInfo implements Serializable {

	public ArrayList<Role> list; // 角色列表

	/**
	 * 用户身份Model
	 */
	public class Role implements Serializable {
		public String id;
		public String name;
		public boolean isChosen = false;
	}
}
