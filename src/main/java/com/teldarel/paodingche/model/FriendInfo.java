/*
 * Wrapper for recommended users, each a ProfessorInfo, empty by default.
 */
package com.teldarel.paodingche.model;

import java.util.ArrayList;

/**
 * 推荐的达人分组
 */
public class FriendInfo {
    public ArrayList<ProfessorInfo> recusers = new ArrayList<>();
}
