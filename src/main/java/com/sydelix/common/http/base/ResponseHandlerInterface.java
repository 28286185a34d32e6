/*
 * Raw-body callbacks for a request: start, success, error with ResponseThrowable, and completed.
 */
package com.sydelix.common.http.base;

import okhttp3.ResponseBody;

public interface ResponseHandlerInterface {
    void success(ResponseBody responseBody);

    void start();

    void error(ResponseThrowable error);

    void completed();

}
