/*
 * Adapts a ResponseInterface to a raw RxJava Consumer that passes each item to onSuccess. Because
 * both types are raw, nothing checks the item against T here; a mismatch shows up only inside the
 * implementation.
 */
package com.sydelix.common.http.base;

import io.reactivex.functions.Consumer;

/**
 * desc : 成功回调
 * <p>
 * Consumer 是一个消费者，它可以消费上游产生的类型。
 * 通常Consumer 主要用于在对上游产生的类型进行单纯的消费和处理。
 */

final class ResponseSuccessConsumer implements Consumer {
    private final ResponseInterface responseInterface;

    private ResponseSuccessConsumer(ResponseInterface responseInterface) {
        this.responseInterface = responseInterface;
    }

    static Consumer create(ResponseInterface responseInterface) {
        return new ResponseSuccessConsumer(responseInterface);
    }

    @Override
    public void accept(Object data) {
        responseInterface.onSuccess(data);
    }
}
