/*
 * Names a media entry by id and holds its users, starting from an empty list.
 */
package com.teldarel.findcarowner.model;

import java.util.ArrayList;

public class ProfessorInfo {

    public String media_name;
    public String id;

    public ArrayList<UserInfo> users = new ArrayList<UserInfo>();

}
