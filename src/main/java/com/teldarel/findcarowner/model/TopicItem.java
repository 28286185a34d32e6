/*
 * One page of Topic items with count, page and page_count; the list starts empty.
 */
package com.teldarel.findcarowner.model;

import java.util.ArrayList;

public class TopicItem {

    public ArrayList<Topic> topics = new ArrayList<Topic>();
    public int count;
    public int page;
    public int page_count;
}
