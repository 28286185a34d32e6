/*
 * Wrapper for the list of cash entries, which starts empty instead of null.
 */
package com.teldarel.paodingche.model;

import java.util.ArrayList;

/**
 * 现金记录列表
 */
public class CashItem {
    public ArrayList<CashInfo> accounts = new ArrayList<>();
}
