/*
 * Media entry with an id, a name and a user list that starts empty, not null.
 */
package com.teldarel.carnum.model;

import java.util.ArrayList;

public class ProfessorInfo {
    public ArrayList<UserInfo> users = new ArrayList<>();
    public String id;
    public String media_name;
}
