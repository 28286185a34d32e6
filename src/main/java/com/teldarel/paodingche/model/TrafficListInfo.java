/*
 * Read-only wrapper for a list of UserInfo entries, empty by default.
 */
package com.teldarel.paodingche.model;

import java.util.ArrayList;

/**
 * 首页交警列表
 */
public class TrafficListInfo {
    private ArrayList<UserInfo> users = new ArrayList<>();

    public ArrayList<UserInfo> getUsers() {
        return users;
    }
}
