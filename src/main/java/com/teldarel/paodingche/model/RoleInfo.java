/*
 * Holds a list of selectable Role entries, each with an id, a name and an isChosen flag that
 * starts false.
 */
package com.teldarel.paodingche.model;

import java.io.Serializable;
import java.util.ArrayList;

public class RoleInfo implements Serializable
{
	public ArrayList<Role> list;
	/**
	 * Role is an inner class, so each Role keeps a reference to its RoleInfo, and serializing a
	 * Role writes that RoleInfo too.
	 */
	public class Role implements Serializable
	{
		public String id;
		public String name;
		public boolean isChosen = false;
	}
}
