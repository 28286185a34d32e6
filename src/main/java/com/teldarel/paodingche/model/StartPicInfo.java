/*
 * Extends BaseApiResponse with two strings, src and href.
 */
package com.teldarel.paodingche.model;

public class StartPicInfo extends BaseApiResponse
{

	 public String src;

	public String href;
}
