/*
 * Holds one int count of business-contact messages, 0 until set.
 */
package com.teldarel.carnum.model;

public class MsgCountInfo {
	public int pmcounts;//商务联系消息数量
}
