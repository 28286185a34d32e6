/*
 * Exception that carries an error code and an optional user-facing message on top of the original
 * cause.
 */
package com.sydelix.common.http.base;

/**
 * ExceptionHandle 转换后的错误：code 见 ExceptionHandle.ERROR，message 为给用户看的提示
 */
public class ResponseThrowable extends Exception {
    public int code;
    public String message;

    public ResponseThrowable(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }

    /**
     * With message unset, this falls back to Exception's own message, which for the cause-only
     * constructor is the cause's toString.
     */
    @Override
    public String getMessage() {
        // 优先返回提示语，没有时才是原始异常信息
        return message != null ? message : super.getMessage();
    }
}
