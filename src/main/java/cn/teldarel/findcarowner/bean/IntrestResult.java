/*
 * Holds a response's numeric code and its message text as public fields.
 */
package cn.teldarel.findcarowner.bean;

public class IntrestResult {
//    {"code":0,"msg":"\u70b9\u8d5e\u6210\u529f"}
    public String msg;
    public int code;
}
