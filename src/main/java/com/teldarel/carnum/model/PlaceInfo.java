/*
 * Pairs a place's full name with its short name, two strings set and read with no checks.
 */
package com.teldarel.carnum.model;

public class PlaceInfo {
    private String p_all;//全称
    private String p_short;//简称

    public String getP_short() {
        return p_short;
    }

    public void setP_short(String p_short) {
        this.p_short = p_short;
    }

    public String getP_all() {
        return p_all;
    }

    public void setP_all(String p_all) {
        this.p_all = p_all;
    }
}
