/*
 * Public-field holder for a share reply: text, picture, link, title, user, numeric codes and a
 * message.
 */
package com.teldarel.carnum.model;

public class MoveCarShareInfo {

   public int tid;

    public String sharecontent;

    public String sharepic;

    public String shareurl;

    public UserInfo user;

    public int code;

    public String msg;//错误回复的内容

    public String sharetitle;

    public int msgcode;
}
