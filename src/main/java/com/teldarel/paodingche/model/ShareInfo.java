/*
 * Holds a share title, text, picture and address, plus a tid, all as strings.
 */
package com.teldarel.paodingche.model;

public class ShareInfo
{
	public String title;
	public String shareContent;
	public String sharepic;
	public String shareUrl;
	public String tid;
}
