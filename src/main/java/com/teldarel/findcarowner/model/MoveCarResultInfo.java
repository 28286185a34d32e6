/*
 * Carries a message text and its code, both held as strings.
 */
package com.teldarel.findcarowner.model;

public class MoveCarResultInfo {
    public String msg;
    public String msgcode;
}
