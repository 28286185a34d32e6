/*
 * Result holder with an int code, which defaults to 0, and a message.
 */
package cn.teldarel.paodingche.bean;

public class IntrestResult {
	public int code;

	public String msg;
}
