/*
 * Holds three lists of users grouped by rating: those who rated well, all raters, and those who
 * rated poorly. Each getter and setter hands over the same ArrayList reference, so a change made
 * through either side is shared. A list that was never set is null.
 */
package com.teldarel.carnum.model;

import java.util.ArrayList;

public class NewDigInfo {
    private ArrayList<UserInfo> users_dig; //[array]好评用户
    private ArrayList<UserInfo>users_all; //[array]点评用户
    private ArrayList<UserInfo>users_cai; //[array]差评用户

    public ArrayList<UserInfo> getUsers_dig() {
        return users_dig;
    }

    public void setUsers_dig(ArrayList<UserInfo> users_dig) {
        this.users_dig = users_dig;
    }

    public ArrayList<UserInfo> getUsers_all() {
        return users_all;
    }

    public void setUsers_all(ArrayList<UserInfo> users_all) {
        this.users_all = users_all;
    }

    public ArrayList<UserInfo> getUsers_cai() {
        return users_cai;
    }

    public void setUsers_cai(ArrayList<UserInfo> users_cai) {
        this.users_cai = users_cai;
    }
}
