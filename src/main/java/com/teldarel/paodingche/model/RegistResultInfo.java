/*
 * Holds a message, a String code and an int authcode that defaults to 0.
 */
package com.teldarel.paodingche.model;

public class RegistResultInfo
{
	public String msg;
	
	public String code;
	
	public int authcode;

}
