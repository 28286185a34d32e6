/*
 * Base API response extended with an image source and a link url.
 */
package com.teldarel.carnum.model;

/**
 * 开机画面
 *
 */

public class StartPicInfo extends BaseApiResponse {

    public String src;// 图片地址

    public String href;// 点击之后的url

}
