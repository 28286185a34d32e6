/*
 * Typed callbacks: onSuccess takes a T, onError a code and string.
 */
package com.sydelix.common.http.base;

/**
 * desc :成功、失败、完成等方法
 */

public interface ResponseInterface<T> {

    void onSuccess(T data);

    void onError(int code, String flag);

    void onCompleted();

    void onStart();
}
