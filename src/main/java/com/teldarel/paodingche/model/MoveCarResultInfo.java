/*
 * Holds a status code and a message as two public strings, both null until assigned.
 */
package com.teldarel.paodingche.model;

public class MoveCarResultInfo {

	public String msgcode;
	
	public String msg;

}
