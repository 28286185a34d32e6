/*
 * Holds a list of UserInfo that starts empty rather than null.
 */
package com.teldarel.findcarowner.model;

import java.util.ArrayList;

public class ServiceInfo {
    public ArrayList<UserInfo> kfusers = new ArrayList<UserInfo>();
}
