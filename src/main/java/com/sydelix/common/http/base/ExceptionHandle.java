/*
 * Turns any Throwable from a request into a ResponseThrowable that carries a numeric code from
 * ERROR and a short Chinese message for display. handleException runs a chain of instanceof
 * checks, and the first type that matches picks the code and message. A ServerException keeps its
 * own code and message instead of getting fixed ones. Anything that matches no branch becomes
 * ERROR.UNKNOWN.
 */
package com.sydelix.common.http.base;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.sydelix.common.lib.log.G;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.adapter.rxjava2.HttpException;

public class ExceptionHandle {

    /**
     * 对错误进行统一处理
     */
    public static ResponseThrowable handleException(Throwable throwable) {
        G.e("error", throwable.getMessage());
        //  用于上层判断
        ResponseThrowable resException;
        String errorMessage;

        // Checked first: Retrofit's RxJava2 adapter raises HttpException for a non-2xx response,
        // and it maps to HTTP_ERROR (1003).
        if (throwable instanceof HttpException) {
            errorMessage = "无网络或连接超时   ( &gt;﹏&lt;。)～";

            resException = new ResponseThrowable(throwable, ERROR.HTTP_ERROR);
            resException.message = errorMessage;
        } else if (throwable instanceof ServerException) {
            // Code and message come from the ServerException itself, so whatever its thrower set
            // reaches the caller unchanged.
            resException = new ResponseThrowable(throwable, ((ServerException) throwable).code);
            resException.message = ((ServerException) throwable).message;
        } else if (throwable instanceof JsonParseException
                || throwable instanceof JSONException
                || throwable instanceof ParseException) {

            // Gson, org.json and android.net parse failures all share PARSE_ERROR (1001).
            errorMessage = "解析异常";
            resException = new ResponseThrowable(throwable, ERROR.PARSE_ERROR);
            resException.message = errorMessage;
        } else if (throwable instanceof ConnectException || throwable instanceof UnknownHostException) {
            // A refused connection and a failed host lookup both become NETWORD_ERROR (1002).
            errorMessage = "无网络,请重试!";
            resException = new ResponseThrowable(throwable, ERROR.NETWORD_ERROR);
            resException.message = errorMessage;
        } else if (throwable instanceof SSLHandshakeException) {
            errorMessage = "证书验证异常";
            resException = new ResponseThrowable(throwable, ERROR.SSL_ERROR);
            resException.message = errorMessage;
        } else if (throwable instanceof ConnectTimeoutException || throwable instanceof SocketTimeoutException) {
            // Example: a SocketTimeoutException reaches this branch and yields code 1006 with the
            // message 连接超时.
            errorMessage = "连接超时";
            resException = new ResponseThrowable(throwable, ERROR.TIMEOUT_ERROR);
            resException.message = errorMessage;
        } else {
            // Fallback for every other type; for example a NullPointerException matches no check
            // above and yields code 1000 with 未知错误.
            errorMessage = "未知错误";
            resException = new ResponseThrowable(throwable, ERROR.UNKNOWN);
            resException.message = errorMessage;
        }
        // Every branch assigns resException, so the result is never null.
        return resException;
    }

    /**
     * Codes that handleException stores in ResponseThrowable; all are 1000 or above, so they
     * differ from HTTP status numbers such as 404 or 500.
     */
    public class ERROR {
        /**
         * 未知错误
         */
        public static final int UNKNOWN = 1000;
        /**
         * 解析错误
         */
        public static final int PARSE_ERROR = 1001;
        /**
         * 网络错误
         */
        public static final int NETWORD_ERROR = 1002;
        /**
         * 协议出错
         */
        public static final int HTTP_ERROR = 1003;

        /**
         * 证书出错
         */
        public static final int SSL_ERROR = 1005;

        /**
         * 连接超时
         */
        public static final int TIMEOUT_ERROR = 1006;
    }

    /*未认证错误*/
    private static final int UNAUTHORIZED = 401;
    /*禁止错误*/
    private static final int FORBIDDEN = 403;
    /*请求超时*/
    private static final int REQUEST_TIMEOUT = 408;
    /*服务器未找到*/
    private static final int NOT_FOUND = 404;
    /*服务器错误*/
    private static final int INTERNAL_SERVER_ERROR = 500;
    /*网关错误*/
    private static final int BAD_GATEWAY = 502;
    /*服务不可用*/
    private static final int SERVICE_UNAVAILABLE = 503;
    /*网关超时*/
    private static final int GATEWAY_TIMEOUT = 504;

}
