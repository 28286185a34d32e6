/*
 * Adapts a ResponseHandlerInterface to an RxJava Action whose run() calls the handler's
 * completed(). The private constructor leaves create as the only way to build one.
 */
package com.sydelix.common.http.base;

import io.reactivex.functions.Action;

/**
 * desc : 完成
 * <p>
 * Action 就是一个最简单最基本的一个功能函数。
 * 忽略掉一切参数，并没有任何返回值
 */

final class HttpCompletedActionA implements Action {
    private final ResponseHandlerInterface handler;

    private HttpCompletedActionA(ResponseHandlerInterface handler) {
        this.handler = handler;
    }

    static Action create(ResponseHandlerInterface handler) {
        return new HttpCompletedActionA(handler);
    }

    @Override
    public void run() {
        handler.completed();
    }
}
