/*
 * A generic wrapper for every API reply: a status code, a message, and the typed payload in
 * result.
 */
package cn.teldarel.paodingche.support.http;

/**
 * 接口返回的统一格式：{"code":200,"message":"...","result":...}
 */
public class BaseResponse<T> {
    // 200 为成功，其它为业务错误
    public int code;
    public String message;
    // 业务数据
    public T result;

    public T getResult() {
        return result;
    }
}
