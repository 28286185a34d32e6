/*
 * Wraps one int count, which reads 0 until it is assigned.
 */
package com.teldarel.paodingche.model;

public class MsgCountInfo {

	/**
	 * 未读信息
	 */
	public int pmcounts;
	  
}
