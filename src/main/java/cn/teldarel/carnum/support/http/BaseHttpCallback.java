/*
 * Adapts HttpCallback to responses wrapped in BaseResponse, passing subclasses only the unwrapped
 * result and ignoring errors unless onError is overridden.
 */
package cn.teldarel.carnum.support.http;

import com.google.gson.reflect.TypeToken;

/**
 * 网络接口基类
 */
public abstract class BaseHttpCallback<T> extends HttpCallback<BaseResponse<T>> {

    /**
     * 构建一个业务接口请求处理
     */
    public BaseHttpCallback(TypeToken<BaseResponse<T>> typeToken) {
        super(typeToken);
    }

    @Override
    void onError(int code, String msg) {

    }

    @Override
    void onSuccess(BaseResponse<T> result) {
        // Subclasses see only getResult(), never the response code or message.
        OnSuccess(result.getResult());
    }

    /**
     * 对业务数据中的 result 解析
     */
    abstract void OnSuccess(T result);
}
