/*
 * Adapts a ResponseHandlerInterface to an RxJava Action: running it calls completed() on the
 * handler given to create, the only way to build one.
 */
package com.sydelix.common.http.base;

import io.reactivex.functions.Action;

/**
 * desc : 完成
 */

final class HttpCompletedActionB implements Action {
    private final ResponseHandlerInterface handler;

    private HttpCompletedActionB(ResponseHandlerInterface handler) {
        this.handler = handler;
    }

    static Action create(ResponseHandlerInterface handler) {
        return new HttpCompletedActionB(handler);
    }

    @Override
    public void run() {
        handler.completed();
    }
}
