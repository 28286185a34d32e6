/*
 * Passes each item it receives to the handler's success() after casting it to ResponseBody, so an
 * item of another type throws ClassCastException. Instances come only from create.
 */
package com.sydelix.common.http.base;

import io.reactivex.functions.Consumer;

import okhttp3.ResponseBody;

/**
 * desc : 成功的预处理
 */

final class HttpSuccessConsumerB implements Consumer {

    private final ResponseHandlerInterface handler;

    private HttpSuccessConsumerB(ResponseHandlerInterface handler) {
        this.handler = handler;
    }

    static Consumer create(ResponseHandlerInterface handler) {
        return new HttpSuccessConsumerB(handler);
    }

    @Override
    public void accept(Object resposeBodyStr) {
        handler.success((ResponseBody) resposeBodyStr);
    }
}
