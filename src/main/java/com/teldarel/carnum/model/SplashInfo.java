package com.teldarel.carnum.model;

/**
 * 开机画面
 */
public class SplashInfo extends BaseApiResponse<StartPicInfo> {

}
