/*
 * Pairs an int code, 0 by default, with a text msg.
 */
package cn.teldarel.carnum.bean;

public class IntrestResult {

    public int code;
    public String msg;
}
