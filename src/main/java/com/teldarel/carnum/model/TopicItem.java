/*
 * One page of posts: page, count, total pages, and a list that starts empty.
 */
package com.teldarel.carnum.model;

import java.util.ArrayList;

public class TopicItem {

    public int page;
	public int count;
	public int page_count;
	public ArrayList<Topic> topics = new ArrayList<>();
}
