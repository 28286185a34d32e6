/*
 * Holds a full and a shortened form of an address as two independent strings; neither is derived
 * from the other.
 */
package com.teldarel.paodingche.model;

public class PlaceInfo {
	
	/**
	 * 完整地址
	 */
	private String p_all;
	/**
	 * 简短地址
	 */
	private String p_short;
	
	
	public String getP_short()
	{
		return p_short;
	}
	public void setP_short(String p_short)
	{
		this.p_short = p_short;
	}
	public String getP_all()
	{
		return p_all;
	}
	public void setP_all(String p_all)
	{
		this.p_all = p_all;
	}
	
}
