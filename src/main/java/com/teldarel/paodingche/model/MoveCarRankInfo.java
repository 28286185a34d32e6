/*
 * Holds a single int count, 0 until assigned, in its own package.
 */
package com.teldarel.paodingche.model;

public class MoveCarRankInfo {
    public int movecarcount;
}
