/*
 * Groups three lists of UserInfo (users_dig, users_all and users_cai) behind getters and setters.
 * Each list is null until its setter runs. The getters return the stored list itself, so changes a
 * caller makes to it show up in this object.
 */
package com.teldarel.findcarowner.model;

import java.util.ArrayList;

public class NewDigInfo {


    private ArrayList<UserInfo> users_dig;
    private ArrayList<UserInfo> users_all;
    private ArrayList<UserInfo> users_cai;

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
