/*
 * Bridges ResponseHandlerInterface events to typed callbacks. start and completed forward to
 * overridable hooks, transport errors go to onError, and a successful body is parsed with Gson
 * into the type captured from the TypeToken. The body must be JSON with code and message fields,
 * and only code 200 leads to onSuccess.
 */
package cn.teldarel.paodingche.support.http;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sydelix.common.http.base.ExceptionHandle;
import com.sydelix.common.http.base.ResponseHandlerInterface;
import com.sydelix.common.http.base.ResponseThrowable;

import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 文件名：  HttpCallback
 * 描  述： 自定义的回调
 */
public abstract class HttpCallback<T> implements ResponseHandlerInterface {
    protected Type type;

    void onStart() {

    }

    void onCompleted() {

    }

    abstract void onError(int code, String msg);

    abstract void onSuccess(T t);

    public HttpCallback(TypeToken<T> token) {
        type = token.getType();
    }

    @Override
    public void success(ResponseBody result) {
        if (result != null) {
            T t = null;
            boolean parsed = false;
            try {
                byte[] bytes = result.bytes();
                String jsStr = new String(bytes);
                JSONObject jsonObject =new JSONObject(jsStr);
                // getString accepts a numeric or string code; a missing field or non-numeric text
                // throws and is reported as a parse error.
                int code= Integer.parseInt(jsonObject.getString("code"));
                String message=jsonObject.getString("message");
                if (code == 200) {
                    t = new Gson().fromJson(jsStr, type);
                    parsed = true;
                } else {
                    // For a non-200 code the server's message is reported and the body is not
                    // deserialized.
                    onError(code,message);
                }
            } catch (Exception e) {
                onError(ExceptionHandle.ERROR.PARSE_ERROR, "数据解析错误");
            }
            // onSuccess runs outside the try, so an exception thrown by a subclass is not turned
            // into a parse error.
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
    public void error(ResponseThrowable responseThrowable) {
        onError(responseThrowable.code,responseThrowable.getMessage());
    }
}
