/*
 * Pages topics: a list that the constructor starts empty, with count, page and page_count ints.
 */
package com.teldarel.paodingche.model;

import java.util.ArrayList;

public class TopicItem
{
	public ArrayList<Topic> topics;
	public int count;
	public int page_count;
	public int page;
	
	public TopicItem()
	{
	 topics = new ArrayList<Topic>();
	}
	
}
