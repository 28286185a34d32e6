/*
 * Casts each received item to ResponseBody and forwards it to the handler's success(); an item of
 * another type throws ClassCastException. The private constructor makes create the only factory.
 */
package com.sydelix.common.http.base;

import io.reactivex.functions.Consumer;

import okhttp3.ResponseBody;

/**
 * desc : 成功的预处理
 */

final class HttpSuccessConsumerC implements Consumer {

    private final ResponseHandlerInterface handler;

    private HttpSuccessConsumerC(ResponseHandlerInterface handler) {
        this.handler = handler;
    }

    static Consumer create(ResponseHandlerInterface handler) {
        return new HttpSuccessConsumerC(handler);
    }

    @Override
    public void accept(Object resposeBodyStr) {
        handler.success((ResponseBody) resposeBodyStr);
    }
}
