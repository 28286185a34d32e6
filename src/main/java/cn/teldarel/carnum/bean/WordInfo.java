/*
 * Single public String field, content, null until assigned.
 */
package cn.teldarel.carnum.bean;

public class WordInfo {

    public String content;

}
