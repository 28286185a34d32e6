/*
 * Adapts a ResponseInterface to an RxJava Action whose run() calls onCompleted() on the interface
 * given to create. The private constructor makes create the only way to build one.
 */
package com.sydelix.common.http.base;

import io.reactivex.functions.Action;

/**
 * desc : 完成回调
 * <p>
 * Action 就是一个最简单最基本的一个功能函数。
 * 忽略掉一切参数，并没有任何返回值
 */

final class ResponseCompletedAction implements Action {

    private final ResponseInterface responseInterface;

    private ResponseCompletedAction(ResponseInterface responseInterface) {
        this.responseInterface = responseInterface;
    }

    static Action create(ResponseInterface responseInterface) {
        return new ResponseCompletedAction(responseInterface);
    }

    @Override
    public void run() {
        responseInterface.onCompleted();
    }
}
