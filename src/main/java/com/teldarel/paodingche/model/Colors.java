/*
 * Wrapper for the list of body color names, empty by default.
 */
package com.teldarel.paodingche.model;

import java.util.ArrayList;

/**
 * 车身颜色列表
 */
public class Colors {
    public ArrayList<String> carcolor = new ArrayList<>();
}
