/*
 * Callback that RequestService uses to report start, success with a type number, and errors.
 */
package cn.teldarel.paodingche.support.http;

public interface ResultCallback {

    void error(int code, String msg);

    void start();

    void success(int type, Object s);
}
