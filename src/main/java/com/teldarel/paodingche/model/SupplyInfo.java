/*
 * Holds an int accountitemid that defaults to 0, plus message and account-name strings.
 */
package com.teldarel.paodingche.model;

public class SupplyInfo
{
	public int accountitemid;
	
	public String msg;
	
	public String accountname;
}
