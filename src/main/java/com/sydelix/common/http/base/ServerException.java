/*
 * Unchecked exception holding a server error code and its message; the message is stored both in
 * the field and as the exception message.
 */
package com.sydelix.common.http.base;

/**
 * 服务器返回的业务错误，ExceptionHandle 原样保留 code 和 message
 */
public class ServerException extends RuntimeException {
    public int code;
    public String message;

    public ServerException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }
}
