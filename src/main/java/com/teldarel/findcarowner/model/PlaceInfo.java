/*
 * Pairs a short and a full form of a place string; both stay null until set.
 */
package com.teldarel.findcarowner.model;

public class PlaceInfo {

    private String p_short;
    private String p_all;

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
