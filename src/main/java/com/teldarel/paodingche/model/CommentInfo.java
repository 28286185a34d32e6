/*
 * Wrapper for a topic's comments, each a Topic, empty by default.
 */
package com.teldarel.paodingche.model;

import java.util.ArrayList;

/**
 * 话题的评论
 */
public class CommentInfo {
    public ArrayList<Topic> comments = new ArrayList<>();
}
