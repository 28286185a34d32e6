/*
 * Holds a single string field, content, with no behavior.
 */
package cn.teldarel.paodingche.bean;

public class WordInfo {
	public String content;
}
