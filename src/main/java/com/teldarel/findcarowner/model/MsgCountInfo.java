/*
 * Holds a single integer count, which reads 0 until assigned.
 */
package com.teldarel.findcarowner.model;

public class MsgCountInfo {

    public int pmcounts;
}
