/*
 * Adapts a ResponseHandlerInterface to an RxJava Action whose run() calls start(). The private
 * constructor leaves the static create factory as the only way to build one.
 */
package com.sydelix.common.http.base;

import io.reactivex.functions.Action;

/**
 * desc : 开始
 * <p>
 * Action 就是一个最简单最基本的一个功能函数。
 * 忽略掉一切参数，并没有任何返回值
 */

final class HttpStartAction implements Action {
    private final ResponseHandlerInterface handler;

    private HttpStartAction(ResponseHandlerInterface handler) {
        this.handler = handler;
    }

    static Action create(ResponseHandlerInterface handler) {
        return new HttpStartAction(handler);
    }

    @Override
    public void run() {
        handler.start();
    }
}
