/*
 * Result holder with three string fields, each null until assigned.
 */
package com.teldarel.findcarowner.model;

public class PostBookResult {

    public String carid;
    public String msg_info;
    public String ids;

}
