/*
 * Holds share text, links, a topic id, a user and a status; msgcode is an int here, while
 * MoveCarResultInfo keeps it as a String.
 */
package com.teldarel.findcarowner.model;

public class MoveCarShareInfo {
    public int code;
    public String sharepic;
    public String sharetitle;
    public String shareurl;
    public String sharecontent;
    public int tid;
    public UserInfo user;
    public String msg;
    public int msgcode;
}
