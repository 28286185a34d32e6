/*
 * Unwraps the BaseResponse envelope once HttpCallback has accepted code 200, passing only
 * getResult() to the subclass's OnSuccess. Error codes reach the empty onError and are dropped
 * unless a subclass overrides it.
 */
package cn.teldarel.findcarowner.support.http;

import com.google.gson.reflect.TypeToken;

/**
 * HttpCallback的简单实现
 * @param <T>
 */
public abstract class BaseHttpCallback<T> extends HttpCallback<BaseResponse<T>> {

    public BaseHttpCallback(TypeToken<BaseResponse<T>> typeToken) {
        super(typeToken);
    }

    @Override
    void onSuccess(BaseResponse<T> result) {
        OnSuccess(result.getResult());
    }

    @Override
    void onError(int code, String msg) {

    }

    abstract void OnSuccess(T data);


}
