/*
 * One page of UserInfo with its page number; the list starts empty.
 */
package com.teldarel.findcarowner.model;

import java.util.ArrayList;

public class UsersInfo {

    public ArrayList<UserInfo> users = new ArrayList<UserInfo>();
    public int page;
}
