/*
 * Public string holder for a post result: ids, an info message and a car id.
 */
package com.teldarel.carnum.model;

public class PostBookResult{
    public String ids;
    public String msg_info;
    public String carid;
}
