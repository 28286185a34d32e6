/*
 * Registration result with an int authcode plus string msg and code fields.
 */
package com.teldarel.findcarowner.model;

public class RegistResultInfo {

    public int authcode;
    public String msg;
    public String code;
}
