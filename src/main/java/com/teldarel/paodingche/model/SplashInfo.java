/*
 * Specializes BaseApiResponse with StartPicInfo as its type argument and adds no members.
 */
package com.teldarel.paodingche.model;

public class SplashInfo extends BaseApiResponse<StartPicInfo>
{
	
}
