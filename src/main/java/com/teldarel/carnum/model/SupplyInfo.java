/*
 * Result of a supplement request: an int item id, its text and a message.
 */
package com.teldarel.carnum.model;

/**
 * 补充信息返回的结果
 */
public class SupplyInfo {

	public int accountitemid; //补充的结果id

	public String accountname; //补充的结果内容

	public String msg;

}
