package com.teldarel.carnum.model;

/**
 * APP分享返回结果
 */
public class ShareInfo {

	public String shareContent; //分享内容
	public String shareUrl;     // 分享url
	public String sharepic; //分享图片 Url
	/**
	 * tid is a string here, while MoveCarShareInfo holds it as an int.
	 */
	public String tid;      //string 当前业务的id
	public String title;    //string 分享标题
}
