/*
 * Binds BaseApiResponse to StartPicInfo and adds no members of its own.
 */
package com.teldarel.findcarowner.model;

public class SplashInfo extends BaseApiResponse<StartPicInfo> {
}
