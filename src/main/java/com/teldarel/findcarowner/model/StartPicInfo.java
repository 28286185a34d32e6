/*
 * Extends the raw BaseApiResponse type and adds the two strings src and href.
 */
package com.teldarel.findcarowner.model;

public class StartPicInfo extends BaseApiResponse {


    public String src;    //	图片下载地址
    public String href; //	点击连接地址
}
