/*
 * Holds an int msgcode, a message, tid and code ints, the share title, text, picture and address
 * strings, and one attached UserInfo.
 */
package com.teldarel.paodingche.model;

public class MoveCarShareInfo {
	public int msgcode;
	
	public String msg;
	
	public int tid;
	
	public int code;
	
	/**
	 *       分享内容
	 */
	public String sharecontent;
	
	/**
	 *      分享图片
	 */
	public String sharepic;
	
	/**
	 *      分享标题
	 */
	public String sharetitle;
	
	/**
	 *      分享地址
	 */
	public String shareurl;
	
	public UserInfo user;

	
}
