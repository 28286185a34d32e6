/*
 * Callback that receives a request's start, typed error and typed success result.
 */
package cn.teldarel.carnum.support.http;

/**
 * @description:网络请求结果回调接口
 */

public interface ResultCallback {
    void start();

    void error(int type, String error);

    void success(int type, Object value);
}
