/*
 * Turns a raw OkHttp response body into a typed object. success reads the body as JSON and checks
 * its code field, and on 200 parses the entire body with Gson into the type captured from the
 * constructor's TypeToken before calling onSuccess. Non-200 codes and any parsing failure go to
 * onError, and so do transport errors through error. start and completed forward to the optional
 * hooks.
 */
package cn.teldarel.carnum.support.http;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sydelix.common.http.base.ExceptionHandle;
import com.sydelix.common.http.base.ResponseHandlerInterface;
import com.sydelix.common.http.base.ResponseThrowable;

import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 抽象接口基类
 * 网络请求结束后统一解析返回的 json 字符串
 */

public abstract class HttpCallback<T> implements ResponseHandlerInterface{

    protected Type type;

    /**
     * 构建一个请求处理
     */
    public HttpCallback(TypeToken<T> typeToken) {
        type = typeToken.getType();
    }

    @Override
    public void success(ResponseBody result) {
        // A null body produces no callback at all.
        if (result!=null) {
            T t = null;
            boolean parsed = false;
            try {
                String jsStr = new String(result.bytes());
                JSONObject jsonObject = new JSONObject(jsStr);
                // code is read with getString and then parsed, so a non-numeric code, or a missing
                // code or message field even on a 200 reply, ends up in the catch as a parse
                // error.
                int code = Integer.parseInt(jsonObject.getString("code"));
                String message = jsonObject.getString("message");
                if (code == 200) {
                    t = new Gson().fromJson(jsStr,type);
                    parsed = true;
                } else {
                    onError(code, message);
                }
            } catch (Exception e) {//包括了Json转对象时发生的异常
                onError(ExceptionHandle.ERROR.PARSE_ERROR, "数据解析错误");
            }
            // onSuccess runs outside the try, so an exception thrown by a subclass handler
            // propagates instead of being reported as a parse error.
            if (parsed) {
                onSuccess(t);
            }
        }
    }

    @Override
    public void start() {
        onStart();
    }

    @Override
    public void completed() {
        onCompleted();
    }

    @Override
    public void error(ResponseThrowable throwable) {
        onError(throwable.code, throwable.getMessage());
    }
    /** 内部数据解析成功 */
    abstract void onSuccess(T result);
    /** 请求出错 */
    abstract void onError(int code, String message);
    /** 开始请求网络 */
    void onStart() {}
    /** 请求网络结束 */
    void onCompleted() {}
}
