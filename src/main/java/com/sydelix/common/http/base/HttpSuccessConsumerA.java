/*
 * Adapts a ResponseHandlerInterface to a raw RxJava Consumer: each accepted item is cast to
 * ResponseBody and handed to success(). An item of any other type makes the cast throw
 * ClassCastException.
 */
package com.sydelix.common.http.base;

import io.reactivex.functions.Consumer;

import okhttp3.ResponseBody;

/**
 * desc : 成功的预处理。Consumer 是一个消费者，它可以消费上游产生的类型。
 * 通常Consumer 主要用于在对上游产生的类型进行单纯的消费和处理。
 */

final class HttpSuccessConsumerA implements Consumer {

    private final ResponseHandlerInterface handler;

    private HttpSuccessConsumerA(ResponseHandlerInterface handler) {
        this.handler = handler;
    }

    static Consumer create(ResponseHandlerInterface handler) {
        return new HttpSuccessConsumerA(handler);
    }

    @Override
    public void accept(Object resposeBodyStr) {
        handler.success((ResponseBody) resposeBodyStr);
    }
}
