/*
 * Carries a message and two identifier strings, all public and null until assigned.
 */
package com.teldarel.paodingche.model;

public class PostBookResult
{
	
	public String msg_info;
	
	public String ids;
	
	public String carid;
	
}
