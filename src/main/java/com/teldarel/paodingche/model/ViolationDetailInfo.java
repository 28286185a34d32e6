/*
 * Violation list for one car; each WzDetail gives place, fine, points, act and date as strings.
 */
package com.teldarel.paodingche.model;

import java.util.ArrayList;

/**
 * 一辆车的违章明细
 */
public class ViolationDetailInfo {
    public ArrayList<WzDetail> wzdetails = new ArrayList<>();

    public static class WzDetail {
        public String wzarea;
        public String wzmoney;
        public String wzfen;
        public String wzact;
        public String wzdate;
    }
}
