/*
 * Receives request outcomes: start, then success with type code and payload, or error.
 */
package cn.teldarel.findcarowner.support.http;

public interface ResultCallback {
    void success(int type, Object object);
    void error(int type,String message);
    void  start();
}
