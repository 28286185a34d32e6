/*
 * Holds a message, an int accountitemid and a string accountname.
 */
package com.teldarel.findcarowner.model;

public class SupplyInfo {

    public String msg;
    // 购买车位时返回（对应账务流水id）
    public int accountitemid;
    // 购买车位时返回
    public String accountname;
}
