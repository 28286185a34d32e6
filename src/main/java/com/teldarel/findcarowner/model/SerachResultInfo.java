/*
 * Bundles three result pages (users, cars and topics), each with count and paging ints. UserList
 * and CarList are inner classes, so each needs an enclosing SerachResultInfo to be created. Their
 * lists start empty.
 */
package com.teldarel.findcarowner.model;

import java.util.ArrayList;

public class SerachResultInfo {

    public UserList userlist;
    public CarList carlist;
    public TopicItem topiclist;

    public class UserList {
        public ArrayList<UserInfo> users = new ArrayList<UserInfo>();
        public int count;
        public int page;
        public int page_count;
    }

    public class CarList {
        public ArrayList<ClaimCarInfo> cars = new ArrayList<ClaimCarInfo>();
        public int count;
        public int page;
        public int page_count;
    }
}
