/*
 * Adapts HttpCallback to BaseResponse-wrapped replies, passing only the unwrapped result to
 * subclasses' OnSuccess; onError does nothing unless overridden.
 */
package cn.teldarel.paodingche.support.http;

import com.google.gson.reflect.TypeToken;

/**
 * 抽象
 */
public abstract class BaseHttpCallback<T> extends HttpCallback<BaseResponse<T>> {

    public BaseHttpCallback(TypeToken<BaseResponse<T>> typeToken) {
        super(typeToken);
    }

    @Override
    void onSuccess(BaseResponse<T> tBaseResponse) {
        OnSuccess(tBaseResponse.getResult());
    }

    @Override
    void onError(int code, String message) {

    }

    abstract void OnSuccess(T result);
}
